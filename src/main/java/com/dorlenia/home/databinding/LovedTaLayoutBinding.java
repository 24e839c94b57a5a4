/*
 * Wraps an inflated loved_ta_layout tree: a list inside a refresh container, both exposed as typed
 * fields. inflate builds the tree, and bind looks up the two children and fails on the first
 * absent one, so the fields are set once and never change.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of loved_ta_layout: the users who praised a content.
 */
public final class LovedTaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private LovedTaLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LovedTaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LovedTaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params without attaching;
    // attaching is done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.loved_ta_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LovedTaLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the shared failure path after the block can name whichever
      // view was missing.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new LovedTaLayoutBinding((LinearLayout) rootView, recyclerView, refreshLayout);
    }
    // Only reached by a break; a missing refresh_layout gives a message ending in
    // id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
