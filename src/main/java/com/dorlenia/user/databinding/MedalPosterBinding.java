/*
 * Gives typed access to the medal_poster layout: three ImageViews, a RecyclerView and two
 * TextViews under a LinearLayout root. The inflate overloads create the tree and pass it to bind.
 * bind finds each view by id in order and throws on the first one missing. Only a complete set of
 * views reaches the private constructor, so each public field is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the medal_poster layout, resolved once in bind.
 */
public final class MedalPosterBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final RecyclerView rvMedals;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  private MedalPosterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivBackground, @NonNull ImageView ivQrCode, @NonNull RecyclerView rvMedals, @NonNull TextView tvContent, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivQrCode = ivQrCode;
    this.rvMedals = rvMedals;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the layout root rather than parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.medal_poster, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalPosterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the error code; id was set just before that search, so it names
    // the missing view.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.rv_medals;
      // The view under rv_medals must be a RecyclerView, since the lookup result is cast to the
      // inferred type.
      RecyclerView rvMedals = ViewBindings.findChildViewById(rootView, id);
      if (rvMedals == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // All six views were found; the root must be a LinearLayout for this cast.
      return new MedalPosterBinding((LinearLayout) rootView, ivAvatar, ivBackground, ivQrCode, rvMedals, tvContent, tvNickname);
    }
    // Example: if iv_background is absent, the search stops there with id set to
    // R.id.iv_background, and iv_qr_code is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
