/*
 * Binds the energy_star_invite_poster layout: three ImageViews and four TextViews under a
 * LinearLayout root. The inflate overloads produce the tree and delegate to bind. bind fetches
 * each view by id in a fixed order and builds the binding only when all seven are present.
 * Otherwise it throws before any instance exists, so callers never see a partly filled binding.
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
 * Holds direct references to the views of the energy_star_invite_poster layout, resolved once in bind.
 */
public final class EnergyStarInvitePosterBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as the layout's LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgInvite;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final TextView tvBottomDesc;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvMyDesc;

  @NonNull
  public final TextView tvNickName;

  private EnergyStarInvitePosterBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAvatar, @NonNull ImageView imgInvite, @NonNull ImageView imgQrCode, @NonNull TextView tvBottomDesc, @NonNull TextView tvInviteCode, @NonNull TextView tvMyDesc, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgInvite = imgInvite;
    this.imgQrCode = imgQrCode;
    this.tvBottomDesc = tvBottomDesc;
    this.tvInviteCode = tvInviteCode;
    this.tvMyDesc = tvMyDesc;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnergyStarInvitePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnergyStarInvitePosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind expects; with attach
    // true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.energy_star_invite_poster, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnergyStarInvitePosterBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so when one fails and breaks out here, id names that view and
    // not one checked earlier.
    missingId: {
      id = R.id.img_avatar;
      // Null means no descendant of rootView has this id.
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_invite;
      ImageView imgInvite = ViewBindings.findChildViewById(rootView, id);
      if (imgInvite == null) {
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

      id = R.id.tv_my_desc;
      TextView tvMyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDesc == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // All seven views exist at this point; the root cast throws ClassCastException if the tree's
      // root is not a LinearLayout.
      return new EnergyStarInvitePosterBinding((LinearLayout) rootView, imgAvatar, imgInvite, imgQrCode, tvBottomDesc, tvInviteCode, tvMyDesc, tvNickName);
    }
    // Example: if img_qr_code is absent, the avatar and invite images are found, id is then
    // R.id.img_qr_code, and that resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
