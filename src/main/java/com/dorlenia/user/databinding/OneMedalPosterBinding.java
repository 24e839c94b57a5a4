/*
 * Wraps the one_medal_poster layout in one object with typed references to four ImageViews and
 * five TextViews under a LinearLayout root. inflate builds the tree and passes its root to bind.
 * bind looks each view up by id in a fixed order and builds the instance through the private
 * constructor only when all nine are found; otherwise it throws a NullPointerException that names
 * the first missing id. The fields are final, so the references stay fixed for the object's life.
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
 * Holds direct references to the views of the one_medal_poster layout, resolved once in bind.
 */
public final class OneMedalPosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivMedalCover;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLevelDesc;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpTime;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private OneMedalPosterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivBackground, @NonNull ImageView ivMedalCover, @NonNull ImageView ivQrCode, @NonNull TextView tvContent, @NonNull TextView tvLevelDesc, @NonNull TextView tvOwner, @NonNull TextView tvTitle, @NonNull TextView tvUpTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivMedalCover = ivMedalCover;
    this.ivQrCode = ivQrCode;
    this.tvContent = tvContent;
    this.tvLevelDesc = tvLevelDesc;
    this.tvOwner = tvOwner;
    this.tvTitle = tvTitle;
    this.tvUpTime = tvUpTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneMedalPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is built unattached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneMedalPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters at this step; the root is attached below if
    // requested, and a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.one_medal_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneMedalPosterBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, break leaves the block with the id of the view
    // just found missing. If tv_owner and tv_up_time are both absent, the six earlier lookups pass
    // and tv_owner is reported.
    missingId: {
      id = R.id.iv_avatar;
      // Each assignment casts the found view to the declared type, so a view of another class
      // under this id throws ClassCastException.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_medal_cover;
      ImageView ivMedalCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalCover == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_level_desc;
      TextView tvLevelDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelDesc == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_up_time;
      TextView tvUpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpTime == null) {
        break missingId;
      }

      return new OneMedalPosterBinding((LinearLayout) rootView, ivAvatar, ivBackground, ivMedalCover, ivQrCode, tvContent, tvLevelDesc, tvOwner, tvTitle, tvUpTime);
    }
    // getResourceName gives the id's package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
