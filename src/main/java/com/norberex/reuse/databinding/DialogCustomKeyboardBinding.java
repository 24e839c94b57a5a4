/*
 * Binds the custom keyboard dialog layout, whose root is a ScrollView holding the input box, emoji
 * pager, photo list, vote block and bottom action bar. inflate produces the tree and passes its
 * root to bind. bind resolves 22 children by ID, wraps the included vote layout in its own binding
 * object, and reuses the root as parentScroll. The private constructor is reached only from bind,
 * so a returned instance has every field set. Any missing ID aborts with an exception naming the
 * first absent view.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norberex.reuse.R;
import com.dorlenia.common.widget.BubbleView;
import com.dorlenia.common.widget.edit.CodeInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCustomKeyboardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BubbleView bubbleView;

  @NonNull
  public final CheckBox cbAnonymous;

  @NonNull
  public final CodeInputEditText etInput;

  /**
   * This is a nested binding object rather than a view. Its children are reached through its own
   * fields, built from the view found under include_base_vote.
   */
  @NonNull
  public final CommonLayoutCommentVoteBinding includeBaseVote;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ImageView ivAt;

  @NonNull
  public final ImageView ivInputEmj;

  @NonNull
  public final ImageView ivInputPhoto;

  @NonNull
  public final ImageView ivInputVideo;

  @NonNull
  public final ImageView ivKeyboard;

  @NonNull
  public final LinearLayout lastLayout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmj;

  @NonNull
  public final LinearLayout llVote;

  /**
   * This is the same object as rootView; bind assigns the root directly instead of looking it up.
   */
  @NonNull
  public final ScrollView parentScroll;

  @NonNull
  public final RecyclerView photoRv;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final TextView tvAwesome;

  @NonNull
  public final TextView tvBottomEmo;

  /**
   * This field is typed ImageView, so the layout must declare tv_bottom_gif as an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView tvBottomGif;

  @NonNull
  public final TextView tvBottomSend;

  @NonNull
  public final TextView tvVoteAttitude;

  @NonNull
  public final ViewPager vp;

  /**
   * The constructor only stores values and does no checking; the null checks all happen in bind
   * before this is called.
   */
  private DialogCustomKeyboardBinding(@NonNull ScrollView rootView,
      @NonNull BubbleView bubbleView, @NonNull CheckBox cbAnonymous,
      @NonNull CodeInputEditText etInput, @NonNull CommonLayoutCommentVoteBinding includeBaseVote,
      @NonNull LinearLayout indicator, @NonNull ImageView ivAt, @NonNull ImageView ivInputEmj,
      @NonNull ImageView ivInputPhoto, @NonNull ImageView ivInputVideo,
      @NonNull ImageView ivKeyboard, @NonNull LinearLayout lastLayout,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llEmj, @NonNull LinearLayout llVote,
      @NonNull ScrollView parentScroll, @NonNull RecyclerView photoRv, @NonNull TextView searchTv,
      @NonNull TextView tvAwesome, @NonNull TextView tvBottomEmo, @NonNull ImageView tvBottomGif,
      @NonNull TextView tvBottomSend, @NonNull TextView tvVoteAttitude, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.bubbleView = bubbleView;
    this.cbAnonymous = cbAnonymous;
    this.etInput = etInput;
    this.includeBaseVote = includeBaseVote;
    this.indicator = indicator;
    this.ivAt = ivAt;
    this.ivInputEmj = ivInputEmj;
    this.ivInputPhoto = ivInputPhoto;
    this.ivInputVideo = ivInputVideo;
    this.ivKeyboard = ivKeyboard;
    this.lastLayout = lastLayout;
    this.llContent = llContent;
    this.llEmj = llEmj;
    this.llVote = llVote;
    this.parentScroll = parentScroll;
    this.photoRv = photoRv;
    this.searchTv = searchTv;
    this.tvAwesome = tvAwesome;
    this.tvBottomEmo = tvBottomEmo;
    this.tvBottomGif = tvBottomGif;
    this.tvBottomSend = tvBottomSend;
    this.tvVoteAttitude = tvVoteAttitude;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so parent only shapes the layout params; adding the view
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomKeyboardBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    // Each lookup sets id before searching, so on a break id holds the ID that failed, not the
    // last one that succeeded.
    missingId: {
      id = R.id.bubble_view;
      BubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.cb_anonymous;
      CheckBox cbAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (cbAnonymous == null) {
        break missingId;
      }

      id = R.id.et_input;
      CodeInputEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.include_base_vote;
      // The include is fetched as a plain View and then handed to the nested binding's bind, so
      // the vote layout's children are resolved under this view.
      View includeBaseVote = ViewBindings.findChildViewById(rootView, id);
      if (includeBaseVote == null) {
        break missingId;
      }
      // No exception is caught around this call, so a failure inside the nested bind propagates
      // straight out of this method.
      CommonLayoutCommentVoteBinding binding_includeBaseVote = CommonLayoutCommentVoteBinding.bind(includeBaseVote);

      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_at;
      ImageView ivAt = ViewBindings.findChildViewById(rootView, id);
      if (ivAt == null) {
        break missingId;
      }

      id = R.id.iv_input_emj;
      ImageView ivInputEmj = ViewBindings.findChildViewById(rootView, id);
      if (ivInputEmj == null) {
        break missingId;
      }

      id = R.id.iv_input_photo;
      ImageView ivInputPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivInputPhoto == null) {
        break missingId;
      }

      id = R.id.iv_input_video;
      ImageView ivInputVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivInputVideo == null) {
        break missingId;
      }

      id = R.id.iv_keyboard;
      ImageView ivKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = R.id.last_layout;
      LinearLayout lastLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_emj;
      LinearLayout llEmj = ViewBindings.findChildViewById(rootView, id);
      if (llEmj == null) {
        break missingId;
      }

      id = R.id.ll_vote;
      LinearLayout llVote = ViewBindings.findChildViewById(rootView, id);
      if (llVote == null) {
        break missingId;
      }

      // No ID is checked for parentScroll. If the root is not a ScrollView, this cast throws
      // ClassCastException before the photo_rv lookup runs.
      ScrollView parentScroll = (ScrollView) rootView;

      id = R.id.photo_rv;
      RecyclerView photoRv = ViewBindings.findChildViewById(rootView, id);
      if (photoRv == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.tv_awesome;
      TextView tvAwesome = ViewBindings.findChildViewById(rootView, id);
      if (tvAwesome == null) {
        break missingId;
      }

      id = R.id.tv_bottom_emo;
      TextView tvBottomEmo = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomEmo == null) {
        break missingId;
      }

      id = R.id.tv_bottom_gif;
      // The lookup result is typed ImageView to match the field, despite the tv prefix shared with
      // the TextView entries around it.
      ImageView tvBottomGif = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomGif == null) {
        break missingId;
      }

      id = R.id.tv_bottom_send;
      TextView tvBottomSend = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSend == null) {
        break missingId;
      }

      id = R.id.tv_vote_attitude;
      TextView tvVoteAttitude = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteAttitude == null) {
        break missingId;
      }

      id = R.id.vp;
      // vp is checked last. If only vp is missing, every earlier lookup has already succeeded and
      // the message names vp.
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // rootView appears twice in effect: once as the root and once through parentScroll, which
      // holds the same ScrollView.
      return new DialogCustomKeyboardBinding((ScrollView) rootView, bubbleView, cbAnonymous,
          etInput, binding_includeBaseVote, indicator, ivAt, ivInputEmj, ivInputPhoto, ivInputVideo,
          ivKeyboard, lastLayout, llContent, llEmj, llVote, parentScroll, photoRv, searchTv,
          tvAwesome, tvBottomEmo, tvBottomGif, tvBottomSend, tvVoteAttitude, vp);
    }
    // For example, a missing search_tv produces "Missing required view with ID: " followed by a
    // name of the form package:id/search_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
