/*
 * Gives typed access to the five text views of the forward popup layout: close, comment, dynamic,
 * forward and report. inflate turns the layout resource into a view tree and hands its root to
 * bind. bind looks up each child by ID in a fixed order and returns the holder only when all five
 * are found. Callers reach the tree through getRoot and the children through public final fields,
 * which are set once in the constructor.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norberex.reuse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonLayoutForwardWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvReport;

  private CommonLayoutForwardWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClose,
      @NonNull TextView tvComment, @NonNull TextView tvDynamic, @NonNull TextView tvForward,
      @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvComment = tvComment;
    this.tvDynamic = tvDynamic;
    this.tvForward = tvForward;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutForwardWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutForwardWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_layout_forward_window, parent, false);
    // The view is added here rather than by the inflater, so a true attachToParent with a null
    // parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutForwardWindowBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If both tv_comment and tv_report
      // are absent, only tv_comment is reported.
      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      TextView tvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_forward;
      TextView tvForward = ViewBindings.findChildViewById(rootView, id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a wrong root type surfaces as
      // ClassCastException, not as a missing-ID error.
      return new CommonLayoutForwardWindowBinding((LinearLayout) rootView, tvClose, tvComment,
          tvDynamic, tvForward, tvReport);
    }
    // getResourceName turns the numeric ID back into a full resource name of the form
    // package:id/tv_comment, which makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
