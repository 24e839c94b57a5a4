/*
 * Inflates or wraps the activity_edit_info layout and exposes its LinearLayout root and eleven
 * required children: three ImageViews, seven TextIconLayout rows and one TextView. The inflate
 * overloads delegate to bind. Bind resolves the children in field order and returns a binding only
 * when all eleven exist. The first absent one aborts with an exception naming its id.
 */
package com.dorlenia.user.databinding;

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
import com.dorlenia.common.widget.TextIconLayout;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the activity_edit_info layout, resolved once in bind.
 */
public final class ActivityEditInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivEditAvatar;

  @NonNull
  public final TextIconLayout tilArea;

  @NonNull
  public final TextIconLayout tilBirthday;

  @NonNull
  public final TextIconLayout tilGender;

  @NonNull
  public final TextIconLayout tilIntroduction;

  @NonNull
  public final TextIconLayout tilNickname;

  @NonNull
  public final TextIconLayout tilPhone;

  @NonNull
  public final TextIconLayout tilUid;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private so that every instance comes from bind, which guarantees all eleven references are
   * non-null before they are stored.
   */
  private ActivityEditInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivCover, @NonNull ImageView ivEditAvatar, @NonNull TextIconLayout tilArea, @NonNull TextIconLayout tilBirthday, @NonNull TextIconLayout tilGender, @NonNull TextIconLayout tilIntroduction, @NonNull TextIconLayout tilNickname, @NonNull TextIconLayout tilPhone, @NonNull TextIconLayout tilUid, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivEditAvatar = ivEditAvatar;
    this.tilArea = tilArea;
    this.tilBirthday = tilBirthday;
    this.tilGender = tilGender;
    this.tilIntroduction = tilIntroduction;
    this.tilNickname = tilNickname;
    this.tilPhone = tilPhone;
    this.tilUid = tilUid;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get matching layout params; the view is added afterwards,
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure; for example, if til_gender is missing, til_introduction
    // through tv_nickname are never searched, and the message names til_gender.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_edit_avatar;
      ImageView ivEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAvatar == null) {
        break missingId;
      }

      id = R.id.til_area;
      // The generic lookup casts to the declared TextIconLayout; a view with this id of another
      // class throws ClassCastException instead of breaking out.
      TextIconLayout tilArea = ViewBindings.findChildViewById(rootView, id);
      if (tilArea == null) {
        break missingId;
      }

      id = R.id.til_birthday;
      TextIconLayout tilBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tilBirthday == null) {
        break missingId;
      }

      id = R.id.til_gender;
      TextIconLayout tilGender = ViewBindings.findChildViewById(rootView, id);
      if (tilGender == null) {
        break missingId;
      }

      id = R.id.til_introduction;
      TextIconLayout tilIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tilIntroduction == null) {
        break missingId;
      }

      id = R.id.til_nickname;
      TextIconLayout tilNickname = ViewBindings.findChildViewById(rootView, id);
      if (tilNickname == null) {
        break missingId;
      }

      id = R.id.til_phone;
      TextIconLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.til_uid;
      TextIconLayout tilUid = ViewBindings.findChildViewById(rootView, id);
      if (tilUid == null) {
        break missingId;
      }

      // tv_nickname is a plain TextView, separate from the til_nickname row above; both ids must
      // be present for binding to succeed.
      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; the root must be a LinearLayout, or the cast
      // throws.
      return new ActivityEditInfoBinding((LinearLayout) rootView, ivAvatar, ivCover, ivEditAvatar, tilArea, tilBirthday, tilGender, tilIntroduction, tilNickname, tilPhone, tilUid, tvNickname);
    }
    // Resolves the id left by the failing lookup into its full resource name so the exception
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
