/*
 * Gives typed access to the header, label, level and tag images and the nickname text of the
 * remind-friend item layout, whose root is a ConstraintLayout. inflate builds
 * R.layout.common_item_remind_friend, optionally adds it to a parent, and hands it to bind. bind
 * resolves all five children in a fixed order before calling the private constructor, so every
 * public field of a returned instance is set. A missing child raises a NullPointerException naming
 * its resource.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.reuse.R;

public final class CommonItemRemindFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRemindFriendHeader;

  @NonNull
  public final ImageView ivRemindFriendLabel;

  @NonNull
  public final ImageView ivRemindFriendLevel;

  @NonNull
  public final ImageView ivRemindFriendTag;

  @NonNull
  public final TextView tvRemindFriendNickname;

  /**
   * Private so that instances come only from bind, which has already checked each view.
   */
  private CommonItemRemindFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRemindFriendHeader, @NonNull ImageView ivRemindFriendLabel,
      @NonNull ImageView ivRemindFriendLevel, @NonNull ImageView ivRemindFriendTag,
      @NonNull TextView tvRemindFriendNickname) {
    this.rootView = rootView;
    this.ivRemindFriendHeader = ivRemindFriendHeader;
    this.ivRemindFriendLabel = ivRemindFriendLabel;
    this.ivRemindFriendLevel = ivRemindFriendLevel;
    this.ivRemindFriendTag = ivRemindFriendTag;
    this.tvRemindFriendNickname = tvRemindFriendNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemRemindFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemRemindFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root itself; attachment is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.common_item_remind_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemRemindFriendBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID just searched, e.g. iv_remind_friend_level if the first two images were found
    // but it was not.
    missingId: {
      id = R.id.iv_remind_friend_header;
      ImageView ivRemindFriendHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivRemindFriendHeader == null) {
        break missingId;
      }

      id = R.id.iv_remind_friend_label;
      ImageView ivRemindFriendLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivRemindFriendLabel == null) {
        break missingId;
      }

      id = R.id.iv_remind_friend_level;
      ImageView ivRemindFriendLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivRemindFriendLevel == null) {
        break missingId;
      }

      id = R.id.iv_remind_friend_tag;
      ImageView ivRemindFriendTag = ViewBindings.findChildViewById(rootView, id);
      if (ivRemindFriendTag == null) {
        break missingId;
      }

      id = R.id.tv_remind_friend_nickname;
      TextView tvRemindFriendNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindFriendNickname == null) {
        break missingId;
      }

      return new CommonItemRemindFriendBinding((ConstraintLayout) rootView, ivRemindFriendHeader,
          ivRemindFriendLabel, ivRemindFriendLevel, ivRemindFriendTag, tvRemindFriendNickname);
    }
    // getResourceName gives the readable name for the message, and it throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
