/*
 * Wraps an inflated fragment_search_circle tree and exposes its two lists, its refresh container
 * and the included empty-state views as typed fields. Both inflate overloads end in bind, which
 * looks up each child once and fails on the first missing one, so the fields never change after
 * construction.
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
import com.dorlenia.common.databinding.EmptyStateBinding;
import com.dorlenia.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of fragment_search_circle: the matching circles (or users).
 */
public final class FragmentSearchCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView circleRecycler;

  @NonNull
  public final EmptyStateBinding emptyLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView userRecyclerView;

  private FragmentSearchCircleBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView circleRecycler, @NonNull EmptyStateBinding emptyLayout, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView userRecyclerView) {
    this.rootView = rootView;
    this.circleRecycler = circleRecycler;
    this.emptyLayout = emptyLayout;
    this.refreshLayout = refreshLayout;
    this.userRecyclerView = userRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; attaching is done by hand below, so parent must
    // be non-null when attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.fragment_search_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCircleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view, in
    // the order checked here.
    missingId: {
      id = R.id.circle_recycler;
      RecyclerView circleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (circleRecycler == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      // The included layout gets its own binding, whose bind checks that layout's children in
      // turn.
      EmptyStateBinding emptyLayout = EmptyStateBinding.bind(emptyLayoutView);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.user_recycler_view;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      return new FragmentSearchCircleBinding((FrameLayout) rootView, circleRecycler, emptyLayout, refreshLayout, userRecyclerView);
    }
    // Only reached by a break; a missing refresh_layout, for example, yields a message ending in
    // package:id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
