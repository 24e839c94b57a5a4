/*
 * Gives typed access to the invite_poster layout: three ImageViews and four TextViews beneath a
 * LinearLayout root. The inflate overloads create the tree, then bind looks up every view by id.
 * bind stops at the first view it cannot find and throws, so the private constructor only ever
 * receives a complete set of non-null views.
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
 * Holds direct references to the views of the invite_poster layout, resolved once in bind.
 */
public final class InvitePosterBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final TextView tvBottomDesc;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPosterDesc;

  private InvitePosterBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAvatar, @NonNull ImageView imgPoster, @NonNull ImageView imgQrCode, @NonNull TextView tvBottomDesc, @NonNull TextView tvInviteCode, @NonNull TextView tvNickName, @NonNull TextView tvPosterDesc) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgPoster = imgPoster;
    this.imgQrCode = imgQrCode;
    this.tvBottomDesc = tvBottomDesc;
    this.tvInviteCode = tvInviteCode;
    this.tvNickName = tvNickName;
    this.tvPosterDesc = tvPosterDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitePosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout root instead of parent; parent is still
    // used for layout params when given.
    View root = inflater.inflate(R.layout.invite_poster, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitePosterBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each search, so after a break it identifies the missing view for the
    // message below.
    missingId: {
      id = R.id.img_avatar;
      // findChildViewById returns null when no descendant of rootView has this id.
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_poster;
      ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.tv_bottom_desc;
      TextView tvBottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDesc == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_poster_desc;
      TextView tvPosterDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterDesc == null) {
        break missingId;
      }

      // Every lookup has succeeded; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new InvitePosterBinding((LinearLayout) rootView, imgAvatar, imgPoster, imgQrCode, tvBottomDesc, tvInviteCode, tvNickName, tvPosterDesc);
    }
    // Example: if img_avatar and img_poster are found but img_qr_code is not, the exception names
    // img_qr_code by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
