/*
 * Binds the live_dialog_user layout to its eight named child views, with a LinearLayout root. The
 * inflate overloads build the tree and pass its root to bind. bind searches the tree for each id
 * and constructs the binding only once every view is found, so the public fields can be read
 * without null checks.
 */
package com.dorlenia.live.databinding;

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
import com.dorlenia.live.R;

public final class LiveDialogUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final LinearLayout layoutUserHome;

  private LiveDialogUserBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReport, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvFansCount, @NonNull LinearLayout layoutFollow, @NonNull ImageView ivFollow, @NonNull TextView tvFollow, @NonNull LinearLayout layoutUserHome) {
    this.rootView = rootView;
    this.tvReport = tvReport;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvFansCount = tvFansCount;
    this.layoutFollow = layoutFollow;
    this.ivFollow = ivFollow;
    this.tvFollow = tvFollow;
    this.layoutUserHome = layoutUserHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is inflated on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the root view itself. Attaching is done afterwards, which
    // throws on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.live_dialog_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogUserBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for any missing view. id is assigned before each
    // findChildViewById, so when a lookup yields null the break carries that id out to the error
    // below. The order follows the id names, so the first missing view in that order is the one
    // reported.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      LinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layout_user_home;
      LinearLayout layoutUserHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserHome == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The arguments are reordered to the
      // constructor's order, and the root is cast to LinearLayout.
      return new LiveDialogUserBinding((LinearLayout) rootView, tvReport, ivAvatar, tvNickname, tvFansCount, layoutFollow, ivFollow, tvFollow, layoutUserHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a NullPointerException whose message gives the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
