/*
 * Holds direct references to the views of the common_base_item_comment_detail layout, so callers
 * can skip repeated findViewById calls. Both inflate overloads end in bind, which resolves ten
 * child views by id in a fixed order. It builds the instance only when every one of them is
 * present. Otherwise it throws a NullPointerException naming the first absent id. All fields are
 * final and set once in the private constructor.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norberex.reuse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class CommonBaseItemCommentDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout only after all ten lookups
   * succeed, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentInfo;

  /**
   * Holds the ViewStub itself. When the stub is inflated it replaces itself in its parent, so this
   * field keeps pointing at the stub rather than the inflated content.
   */
  @NonNull
  public final ViewStub contentL;

  @NonNull
  public final ImageView ivLove;

  @NonNull
  public final TextView ivLoveNum;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tagAuthor;

  @NonNull
  public final ImageView tagHot;

  @NonNull
  public final ImageView tagLabel;

  @NonNull
  public final ImageView tagVip;

  @NonNull
  public final TextView tvNickName;

  private CommonBaseItemCommentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentInfo, @NonNull ViewStub contentL, @NonNull ImageView ivLove,
      @NonNull TextView ivLoveNum, @NonNull ImageView ivPhoto, @NonNull TextView tagAuthor,
      @NonNull ImageView tagHot, @NonNull ImageView tagLabel, @NonNull ImageView tagVip,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.commentInfo = commentInfo;
    this.contentL = contentL;
    this.ivLove = ivLove;
    this.ivLoveNum = ivLoveNum;
    this.ivPhoto = ivPhoto;
    this.tagAuthor = tagAuthor;
    this.tagHot = tagHot;
    this.tagLabel = tagLabel;
    this.tagVip = tagVip;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBaseItemCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBaseItemCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // and addView below does the attaching. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.common_base_item_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBaseItemCommentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still names the view that was not
      // found.
      id = R.id.comment_info;
      TextView commentInfo = ViewBindings.findChildViewById(rootView, id);
      if (commentInfo == null) {
        break missingId;
      }

      id = R.id.content_l;
      ViewStub contentL = ViewBindings.findChildViewById(rootView, id);
      if (contentL == null) {
        break missingId;
      }

      id = R.id.iv_love;
      ImageView ivLove = ViewBindings.findChildViewById(rootView, id);
      if (ivLove == null) {
        break missingId;
      }

      id = R.id.iv_love_num;
      TextView ivLoveNum = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveNum == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tag_author;
      TextView tagAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tagAuthor == null) {
        break missingId;
      }

      id = R.id.tag_hot;
      ImageView tagHot = ViewBindings.findChildViewById(rootView, id);
      if (tagHot == null) {
        break missingId;
      }

      id = R.id.tag_label;
      ImageView tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      id = R.id.tag_vip;
      ImageView tagVip = ViewBindings.findChildViewById(rootView, id);
      if (tagVip == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      return new CommonBaseItemCommentDetailBinding((ConstraintLayout) rootView, commentInfo,
          contentL, ivLove, ivLoveNum, ivPhoto, tagAuthor, tagHot, tagLabel, tagVip, tvNickName);
    }
    // For example, if tag_hot is absent, the six lookups before it succeed and id holds
    // R.id.tag_hot. The message then ends with a full resource name of the form
    // package:id/tag_hot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
