/*
 * Wraps one inflated user_info_include tree, holding its ConstraintLayout root and eighteen child
 * views. inflate creates the tree from R.layout.user_info_include and passes the root to bind.
 * bind resolves each child by ID in a fixed order, throws at the first one that is absent, and
 * otherwise builds the binding once with every reference set. The public final fields are then
 * read directly for as long as the caller keeps the binding.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the user_info_include layout, resolved once in bind.
 */
public final class UserInfoIncludeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EditText, so bind only succeeds if the view under edit_info_button is an EditText or
   * a subclass. Any other widget type fails with a ClassCastException when the lookup result is
   * assigned.
   */
  @NonNull
  public final EditText editInfoButton;

  @NonNull
  public final TextView followButton;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCertification;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final LinearLayout medalLayout;

  /**
   * Declared as plain View, so any widget type under member_badge will bind; a caller that needs a
   * specific type must cast it.
   */
  @NonNull
  public final View memberBadge;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvIpLocation;

  @NonNull
  public final TextView tvKickDesc;

  @NonNull
  public final TextView tvMedalTitle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUid;

  private UserInfoIncludeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editInfoButton, @NonNull TextView followButton, @NonNull LinearLayout genderLayout, @NonNull ImageView ivAvatar, @NonNull ImageView ivCertification, @NonNull ImageView ivGender, @NonNull ImageView ivLevel, @NonNull ImageView ivMedal, @NonNull LinearLayout medalLayout, @NonNull View memberBadge, @NonNull LinearLayout tagLayout, @NonNull TextView tvDescription, @NonNull TextView tvGender, @NonNull TextView tvIpLocation, @NonNull TextView tvKickDesc, @NonNull TextView tvMedalTitle, @NonNull TextView tvNickname, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.editInfoButton = editInfoButton;
    this.followButton = followButton;
    this.genderLayout = genderLayout;
    this.ivAvatar = ivAvatar;
    this.ivCertification = ivCertification;
    this.ivGender = ivGender;
    this.ivLevel = ivLevel;
    this.ivMedal = ivMedal;
    this.medalLayout = medalLayout;
    this.memberBadge = memberBadge;
    this.tagLayout = tagLayout;
    this.tvDescription = tvDescription;
    this.tvGender = tvGender;
    this.tvIpLocation = tvIpLocation;
    this.tvKickDesc = tvKickDesc;
    this.tvMedalTitle = tvMedalTitle;
    this.tvNickname = tvNickname;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than parent, which is
    // the view bind expects. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.user_info_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoIncludeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single exit for every failed lookup. Each step first writes its
    // ID into id, so after a break id identifies the view that was not found. Lookups run in the
    // order written here, and only the first missing ID is reported.
    missingId: {
      id = R.id.edit_info_button;
      EditText editInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (editInfoButton == null) {
        break missingId;
      }

      id = R.id.follow_button;
      TextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_certification;
      ImageView ivCertification = ViewBindings.findChildViewById(rootView, id);
      if (ivCertification == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.medal_layout;
      LinearLayout medalLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalLayout == null) {
        break missingId;
      }

      id = R.id.member_badge;
      View memberBadge = ViewBindings.findChildViewById(rootView, id);
      if (memberBadge == null) {
        break missingId;
      }

      // tag_layout is also looked up by UserHeaderBinding. Each binding searches only under its
      // own rootView, so sharing the ID does not make the two collide.
      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_ip_location;
      TextView tvIpLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvIpLocation == null) {
        break missingId;
      }

      id = R.id.tv_kick_desc;
      TextView tvKickDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvKickDesc == null) {
        break missingId;
      }

      id = R.id.tv_medal_title;
      TextView tvMedalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. A tree with any other root
      // type throws ClassCastException here, even though all eighteen lookups have already
      // succeeded.
      return new UserInfoIncludeBinding((ConstraintLayout) rootView, editInfoButton, followButton, genderLayout, ivAvatar, ivCertification, ivGender, ivLevel, ivMedal, medalLayout, memberBadge, tagLayout, tvDescription, tvGender, tvIpLocation, tvKickDesc, tvMedalTitle, tvNickname, tvUid);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message says
    // which layout entry is absent rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
