/*
 * Wraps the person_center_poster layout in one object holding typed references to four ImageViews
 * and four TextViews under a LinearLayout root. inflate builds the tree and hands the root to
 * bind, which looks up the eight views by id in a fixed order. It either returns a fully populated
 * instance or throws a NullPointerException that names the first id it could not find.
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
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the person_center_poster layout, resolved once in bind.
 */
public final class PersonCenterPosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivUserType;

  @NonNull
  public final TextView tvMyDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameSingle;

  @NonNull
  public final TextView tvPersonDesc;

  private PersonCenterPosterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivCover, @NonNull ImageView ivQrCode, @NonNull ImageView ivUserType, @NonNull TextView tvMyDesc, @NonNull TextView tvName, @NonNull TextView tvNameSingle, @NonNull TextView tvPersonDesc) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivQrCode = ivQrCode;
    this.ivUserType = ivUserType;
    this.tvMyDesc = tvMyDesc;
    this.tvName = tvName;
    this.tvNameSingle = tvNameSingle;
    this.tvPersonDesc = tvPersonDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonCenterPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonCenterPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent, when present, only supplies layout
    // parameters; addView below attaches the root when asked and throws for a null parent.
    View root = inflater.inflate(R.layout.person_center_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonCenterPosterBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup means break leaves id pointing at the missing view. If
    // tv_name_single is absent, the six lookups before it pass and the message names
    // tv_name_single.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById returns null when no view under rootView has this id, which sends
      // control to the error path.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_user_type;
      ImageView ivUserType = ViewBindings.findChildViewById(rootView, id);
      if (ivUserType == null) {
        break missingId;
      }

      id = R.id.tv_my_desc;
      TextView tvMyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_single;
      TextView tvNameSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSingle == null) {
        break missingId;
      }

      id = R.id.tv_person_desc;
      TextView tvPersonDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonDesc == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException for a
      // root that is not a LinearLayout.
      return new PersonCenterPosterBinding((LinearLayout) rootView, ivAvatar, ivCover, ivQrCode, ivUserType, tvMyDesc, tvName, tvNameSingle, tvPersonDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
