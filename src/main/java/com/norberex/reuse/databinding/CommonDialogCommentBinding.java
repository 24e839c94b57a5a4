/*
 * Holds the six views of the common_dialog_comment layout: a LinearLayout root with three image
 * views, a RecyclerView and two text views. Either inflate path ends in bind, which resolves the
 * ids in a fixed order. It returns a binding only when all six are present, and the first missing
 * one becomes a NullPointerException with its resource name.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norberex.reuse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonDialogCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAt;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEmj;

  /**
   * Only the RecyclerView reference is held. Nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recComment;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvTanKeyboard;

  private CommonDialogCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAt,
      @NonNull ImageView ivCancel, @NonNull ImageView ivEmj, @NonNull RecyclerView recComment,
      @NonNull TextView tvCommentNum, @NonNull TextView tvTanKeyboard) {
    this.rootView = rootView;
    this.ivAt = ivAt;
    this.ivCancel = ivCancel;
    this.ivEmj = ivEmj;
    this.recComment = recComment;
    this.tvCommentNum = tvCommentNum;
    this.tvTanKeyboard = tvTanKeyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without layout params and stays detached until it
    // is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens through addView, so the same bind
    // runs whether or not attachToParent is set. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.common_dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_at;
      ImageView ivAt = ViewBindings.findChildViewById(rootView, id);
      if (ivAt == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_emj;
      ImageView ivEmj = ViewBindings.findChildViewById(rootView, id);
      if (ivEmj == null) {
        break missingId;
      }

      id = R.id.rec_comment;
      RecyclerView recComment = ViewBindings.findChildViewById(rootView, id);
      if (recComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_tan_keyboard;
      TextView tvTanKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (tvTanKeyboard == null) {
        break missingId;
      }

      return new CommonDialogCommentBinding((LinearLayout) rootView, ivAt, ivCancel, ivEmj,
          recComment, tvCommentNum, tvTanKeyboard);
    }
    // If, say, rec_comment is missing, iv_at through iv_emj were found and id holds
    // R.id.rec_comment. In that case tv_comment_num and tv_tan_keyboard are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
