/*
 * Holds typed references to the views of the news_chat_detail layout: the message list inside a
 * refresh wrapper, the text input with its face, picture and send controls, and an emoji panel
 * with a pager, a row of points and two tabs. Callers either inflate the layout, which hands the
 * new root to bind, or call bind on a view they already have. bind resolves every required child
 * by id before building the object, so a returned binding has all its fields set, and any absent
 * id stops it with an exception.
 */
package com.dorlenia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.dorlenia.news.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ChatDetailBinding implements ViewBinding {
  /**
   * The layout's top view, only exposed through getRoot; bind fills it by casting the view it is
   * given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView chatRecycler;

  @NonNull
  public final ImageView faceImage;

  @NonNull
  public final ImageView pictureImage;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final LinearLayout inputActionLayout;

  @NonNull
  public final ImageView inputFaceImage;

  @NonNull
  public final ImageView inputPictureImage;

  /**
   * sendText and sendButton are two separate TextViews, bound from the distinct ids send_text and
   * send_button.
   */
  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final LinearLayout emojiPanel;

  @NonNull
  public final ViewPager emojiPager;

  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final TextView emojiTab;

  @NonNull
  public final TextView gifTab;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ChatDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull SmartRefreshLayout refreshView, @NonNull RecyclerView chatRecycler, @NonNull ImageView faceImage, @NonNull ImageView pictureImage, @NonNull EditText inputEdit, @NonNull LinearLayout inputActionLayout, @NonNull ImageView inputFaceImage, @NonNull ImageView inputPictureImage, @NonNull TextView sendText, @NonNull TextView sendButton, @NonNull LinearLayout emojiPanel, @NonNull ViewPager emojiPager, @NonNull LinearLayout pointLayout, @NonNull TextView emojiTab, @NonNull TextView gifTab) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.refreshView = refreshView;
    this.chatRecycler = chatRecycler;
    this.faceImage = faceImage;
    this.pictureImage = pictureImage;
    this.inputEdit = inputEdit;
    this.inputActionLayout = inputActionLayout;
    this.inputFaceImage = inputFaceImage;
    this.inputPictureImage = inputPictureImage;
    this.sendText = sendText;
    this.sendButton = sendButton;
    this.emojiPanel = emojiPanel;
    this.emojiPager = emojiPager;
    this.pointLayout = pointLayout;
    this.emojiTab = emojiTab;
    this.gifTab = gifTab;
  }

  /**
   * Returns the view bind was given, narrowed to LinearLayout; this is the view to attach or set
   * as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout parameters are made for it, with
   * attach set to false; attaching happens afterwards through addView when attachToParent is true,
   * so a true flag needs a non-null parent.
   */
  @NonNull
  public static ChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_chat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up one id at a time, in alphabetical order of id rather than field order.
   */
  @NonNull
  public static ChatDetailBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping construction and falling
    // through to the throw below.
    missingId: {
      id = R.id.chat_recycler;
      RecyclerView chatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chatRecycler == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emoji_pager;
      ViewPager emojiPager = ViewBindings.findChildViewById(rootView, id);
      if (emojiPager == null) {
        break missingId;
      }

      id = R.id.emoji_panel;
      LinearLayout emojiPanel = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanel == null) {
        break missingId;
      }

      id = R.id.emoji_tab;
      TextView emojiTab = ViewBindings.findChildViewById(rootView, id);
      if (emojiTab == null) {
        break missingId;
      }

      id = R.id.face_image;
      ImageView faceImage = ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      id = R.id.gif_tab;
      TextView gifTab = ViewBindings.findChildViewById(rootView, id);
      if (gifTab == null) {
        break missingId;
      }

      id = R.id.input_action_layout;
      LinearLayout inputActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputActionLayout == null) {
        break missingId;
      }

      id = R.id.input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.input_face_image;
      ImageView inputFaceImage = ViewBindings.findChildViewById(rootView, id);
      if (inputFaceImage == null) {
        break missingId;
      }

      id = R.id.input_picture_image;
      ImageView inputPictureImage = ViewBindings.findChildViewById(rootView, id);
      if (inputPictureImage == null) {
        break missingId;
      }

      id = R.id.picture_image;
      ImageView pictureImage = ViewBindings.findChildViewById(rootView, id);
      if (pictureImage == null) {
        break missingId;
      }

      id = R.id.point_layout;
      LinearLayout pointLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.send_text;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new ChatDetailBinding((LinearLayout) rootView, contentLayout, refreshView, chatRecycler, faceImage, pictureImage, inputEdit, inputActionLayout, inputFaceImage, inputPictureImage, sendText, sendButton, emojiPanel, emojiPager, pointLayout, emojiTab, gifTab);
    }
    // Example: if emoji_pager is absent, chat_recycler and content_layout are found first, id is
    // left as R.id.emoji_pager, and the message ends with that id's resource name, in the form
    // package:id/emoji_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
