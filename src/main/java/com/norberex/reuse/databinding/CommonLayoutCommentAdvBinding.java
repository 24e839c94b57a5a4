/*
 * Gives typed access to the close icon and text of the comment adv layout, and to its
 * ConstraintLayout root under two names. inflate builds R.layout.common_layout_comment_adv and
 * passes it to bind. bind looks up iv_adv_close and tv_comment_adv, takes llCommentAdv from the
 * root itself with no lookup, and constructs the binding only if both lookups succeed.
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

public final class CommonLayoutCommentAdvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdvClose;

  /**
   * Refers to the same object as rootView, so changes made through either reference affect the one
   * root view.
   */
  @NonNull
  public final ConstraintLayout llCommentAdv;

  @NonNull
  public final TextView tvCommentAdv;

  private CommonLayoutCommentAdvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAdvClose, @NonNull ConstraintLayout llCommentAdv,
      @NonNull TextView tvCommentAdv) {
    this.rootView = rootView;
    this.ivAdvClose = ivAdvClose;
    this.llCommentAdv = llCommentAdv;
    this.tvCommentAdv = tvCommentAdv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutCommentAdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutCommentAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_layout_comment_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutCommentAdvBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // If iv_adv_close is missing, the exception names it before the root cast below is reached; a
    // root that is not a ConstraintLayout fails with ClassCastException only after that first
    // lookup succeeds.
    missingId: {
      id = R.id.iv_adv_close;
      ImageView ivAdvClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvClose == null) {
        break missingId;
      }

      // The layout's root is the comment ad container itself.
      ConstraintLayout llCommentAdv = (ConstraintLayout) rootView;

      id = R.id.tv_comment_adv;
      TextView tvCommentAdv = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentAdv == null) {
        break missingId;
      }

      return new CommonLayoutCommentAdvBinding((ConstraintLayout) rootView, ivAdvClose,
          llCommentAdv, tvCommentAdv);
    }
    // Converts the failing ID to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
