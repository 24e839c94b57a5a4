/*
 * Gives typed access to the nineteen views of the edit_dynamic layout under a LinearLayout root.
 * These are a CodeInputEditText, a RecyclerView, eight TextViews, a blank View and eight ViewStubs
 * that bind does not inflate. Both inflate methods finish in bind, which looks up every ID. It
 * either returns a binding with all fields set or throws a NullPointerException naming the first
 * missing ID in alphabetical order.
 */
package com.dorlenia.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorlenia.common.widget.edit.CodeInputEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.edit.R;

/** Holds the views of edit_dynamic. */
public final class EditDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTopicTip;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final CodeInputEditText etSendDynamicContent;

  @NonNull
  public final RecyclerView rvMedia;

  /**
   * Each ViewStub field keeps the stub object. After ViewStub.inflate the stub leaves the
   * hierarchy, and a second inflate throws IllegalStateException, so callers need their own record
   * of whether a stub was inflated.
   */
  @NonNull
  public final ViewStub vsVotePanel;

  @NonNull
  public final ViewStub vsAppStore;

  @NonNull
  public final ViewStub vsSubColumn;

  @NonNull
  public final ViewStub vsActivityList;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvToggle;

  @NonNull
  public final ViewStub vsOptionPanel;

  /**
   * ivEmoji, ivFriend, ivPicture and ivVote are TextViews; the views with these IDs must be
   * TextViews or subclasses, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivEmoji;

  @NonNull
  public final TextView ivFriend;

  @NonNull
  public final TextView ivPicture;

  @NonNull
  public final TextView ivVote;

  @NonNull
  public final ViewStub vsShopGuide;

  @NonNull
  public final ViewStub vsVoteGuide;

  @NonNull
  public final ViewStub vsActivityGuide;

  @NonNull
  public final View viewBlank;

  private EditDynamicBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTopicTip, @NonNull TextView tvTopic, @NonNull CodeInputEditText etSendDynamicContent, @NonNull RecyclerView rvMedia, @NonNull ViewStub vsVotePanel, @NonNull ViewStub vsAppStore, @NonNull ViewStub vsSubColumn, @NonNull ViewStub vsActivityList, @NonNull TextView tvLocation, @NonNull TextView tvToggle, @NonNull ViewStub vsOptionPanel, @NonNull TextView ivEmoji, @NonNull TextView ivFriend, @NonNull TextView ivPicture, @NonNull TextView ivVote, @NonNull ViewStub vsShopGuide, @NonNull ViewStub vsVoteGuide, @NonNull ViewStub vsActivityGuide, @NonNull View viewBlank) {
    this.rootView = rootView;
    this.tvTopicTip = tvTopicTip;
    this.tvTopic = tvTopic;
    this.etSendDynamicContent = etSendDynamicContent;
    this.rvMedia = rvMedia;
    this.vsVotePanel = vsVotePanel;
    this.vsAppStore = vsAppStore;
    this.vsSubColumn = vsSubColumn;
    this.vsActivityList = vsActivityList;
    this.tvLocation = tvLocation;
    this.tvToggle = tvToggle;
    this.vsOptionPanel = vsOptionPanel;
    this.ivEmoji = ivEmoji;
    this.ivFriend = ivFriend;
    this.ivPicture = ivPicture;
    this.ivVote = ivVote;
    this.vsShopGuide = vsShopGuide;
    this.vsVoteGuide = vsVoteGuide;
    this.vsActivityGuide = vsActivityGuide;
    this.viewBlank = viewBlank;
  }

  /**
   * Returns the same LinearLayout that bind received, which callers attach or set as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and attachToParent false; the root is returned detached.
   */
  @NonNull
  public static EditDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent, if any, only lends layout params, and addView
    // attaches afterwards, which fails with NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.edit_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDynamicBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that a break leaves it naming the view not found.
    int id;
    // A break from this block jumps past the return to the exception. Lookups run in alphabetical
    // order of ID name, so of several missing views the alphabetically first is reported.
    missingId: {
      id = R.id.et_send_dynamic_content;
      // The found view is cast to CodeInputEditText at this assignment; a view under this ID that
      // is not a CodeInputEditText throws ClassCastException.
      CodeInputEditText etSendDynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (etSendDynamicContent == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      TextView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_friend;
      TextView ivFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivFriend == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      TextView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_vote;
      TextView ivVote = ViewBindings.findChildViewById(rootView, id);
      if (ivVote == null) {
        break missingId;
      }

      id = R.id.rv_media;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_toggle;
      TextView tvToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvToggle == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tv_topic_tip;
      TextView tvTopicTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTip == null) {
        break missingId;
      }

      id = R.id.view_blank;
      View viewBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewBlank == null) {
        break missingId;
      }

      id = R.id.vs_activity_guide;
      ViewStub vsActivityGuide = ViewBindings.findChildViewById(rootView, id);
      if (vsActivityGuide == null) {
        break missingId;
      }

      id = R.id.vs_activity_list;
      ViewStub vsActivityList = ViewBindings.findChildViewById(rootView, id);
      if (vsActivityList == null) {
        break missingId;
      }

      id = R.id.vs_app_store;
      ViewStub vsAppStore = ViewBindings.findChildViewById(rootView, id);
      if (vsAppStore == null) {
        break missingId;
      }

      id = R.id.vs_option_panel;
      ViewStub vsOptionPanel = ViewBindings.findChildViewById(rootView, id);
      if (vsOptionPanel == null) {
        break missingId;
      }

      id = R.id.vs_shop_guide;
      ViewStub vsShopGuide = ViewBindings.findChildViewById(rootView, id);
      if (vsShopGuide == null) {
        break missingId;
      }

      id = R.id.vs_sub_column;
      ViewStub vsSubColumn = ViewBindings.findChildViewById(rootView, id);
      if (vsSubColumn == null) {
        break missingId;
      }

      id = R.id.vs_vote_guide;
      ViewStub vsVoteGuide = ViewBindings.findChildViewById(rootView, id);
      if (vsVoteGuide == null) {
        break missingId;
      }

      id = R.id.vs_vote_panel;
      ViewStub vsVotePanel = ViewBindings.findChildViewById(rootView, id);
      if (vsVotePanel == null) {
        break missingId;
      }

      // Argument order matches the constructor, not the lookup order; the cast requires rootView
      // to be a LinearLayout.
      return new EditDynamicBinding((LinearLayout) rootView, tvTopicTip, tvTopic, etSendDynamicContent, rvMedia, vsVotePanel, vsAppStore, vsSubColumn, vsActivityList, tvLocation, tvToggle, vsOptionPanel, ivEmoji, ivFriend, ivPicture, ivVote, vsShopGuide, vsVoteGuide, vsActivityGuide, viewBlank);
    }
    // getResourceName yields the full resource name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
