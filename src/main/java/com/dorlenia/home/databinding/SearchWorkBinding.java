/*
 * Binds the search_work layout: a FrameLayout holding a refresh layout, the works RecyclerView, an
 * error view and an included empty state. bind looks up the four children in order and returns a
 * binding only when all of them exist; otherwise it throws with the name of the first missing id.
 * inflate feeds bind the freshly inflated root.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.common.databinding.EmptyStateBinding;
import com.dorlenia.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of search_work: the matching works.
 */
public final class SearchWorkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyStateBinding emptyLayout;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView workRecyclerView;

  private SearchWorkBinding(@NonNull FrameLayout rootView, @NonNull EmptyStateBinding emptyLayout, @NonNull LinearLayout errorView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView workRecyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.errorView = errorView;
    this.refreshLayout = refreshLayout;
    this.workRecyclerView = workRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_work, parent, false);
    // attachToParent true needs a non-null parent; the root is added only after inflating, so bind
    // still receives the root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchWorkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_layout;
      // The included empty-state layout is found as a plain View and then given to
      // EmptyStateBinding.bind, so its own children are reached through emptyLayout.
      View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      EmptyStateBinding emptyLayout = EmptyStateBinding.bind(emptyLayoutView);

      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.work_recycler_view;
      RecyclerView workRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (workRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new SearchWorkBinding((FrameLayout) rootView, emptyLayout, errorView, refreshLayout, workRecyclerView);
    }
    // id holds the lookup that failed, which is the first missing view in the order above;
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
