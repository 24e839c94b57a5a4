/*
 * Wraps an inflated review_flow tree whose only bound child is the rv_review_tab list; inflate
 * builds the tree and bind checks that one child before the binding is built.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;

/**
 * Holds the views of review_flow: the review tabs.
 */
public final class ReviewFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvReviewTab;

  private ReviewFlowBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvReviewTab) {
    this.rootView = rootView;
    this.rvReviewTab = rvReviewTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.review_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set first so the failure path after the block can name it.
      id = R.id.rv_review_tab;
      RecyclerView rvReviewTab = ViewBindings.findChildViewById(rootView, id);
      if (rvReviewTab == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new ReviewFlowBinding((FrameLayout) rootView, rvReviewTab);
    }
    // Only reached when rv_review_tab is absent, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
