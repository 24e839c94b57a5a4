/*
 * Collects ten required views of the content header, a container, six images and three texts, into
 * final fields. Unlike the other bindings here, bind accepts a root of any View type and stores it
 * uncast, so it can run on a larger view tree that merely contains these ids. inflate still
 * creates the content_header layout and passes its root through the same bind path, which throws
 * naming the first id not found.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;

/**
 * Holds the views of content_header; bound on the root of the screen that includes it.
 */
public final class ContentHeaderBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind never casts it; getRoot returns whatever view bind was
   * given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout headerContentView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivIdentity;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivVerified;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPublishInfo;

  @NonNull
  public final TextView tvTime;

  private ContentHeaderBinding(@NonNull View rootView, @NonNull LinearLayout headerContentView, @NonNull ImageView ivAvatar, @NonNull ImageView ivBadge, @NonNull ImageView ivIdentity, @NonNull ImageView ivMedal, @NonNull ImageView ivOfficial, @NonNull ImageView ivVerified, @NonNull TextView tvNickname, @NonNull TextView tvPublishInfo, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.headerContentView = headerContentView;
    this.ivAvatar = ivAvatar;
    this.ivBadge = ivBadge;
    this.ivIdentity = ivIdentity;
    this.ivMedal = ivMedal;
    this.ivOfficial = ivOfficial;
    this.ivVerified = ivVerified;
    this.tvNickname = tvNickname;
    this.tvPublishInfo = tvPublishInfo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind gets the inflated root; with
    // attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.content_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break the thrown message names that view. Lookups
    // follow the order header_content_view, iv_avatar, iv_badge, iv_identity, iv_medal,
    // iv_official, iv_verified, tv_nickname, tv_publish_info, tv_time; if iv_medal and tv_time are
    // both missing, iv_medal is reported.
    missingId: {
      id = R.id.header_content_view;
      LinearLayout headerContentView = ViewBindings.findChildViewById(rootView, id);
      if (headerContentView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_identity;
      ImageView ivIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentity == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.iv_official;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.iv_verified;
      ImageView ivVerified = ViewBindings.findChildViewById(rootView, id);
      if (ivVerified == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_publish_info;
      TextView tvPublishInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishInfo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // There is no cast here, so any root that holds all ten ids yields a binding, whatever its
      // own type.
      return new ContentHeaderBinding(rootView, headerContentView, ivAvatar, ivBadge, ivIdentity, ivMedal, ivOfficial, ivVerified, tvNickname, tvPublishInfo, tvTime);
    }
    // Reached only through a break; getResourceName turns the saved id into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
