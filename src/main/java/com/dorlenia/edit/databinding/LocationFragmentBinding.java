/*
 * Wraps the location_fragment layout: a LinearLayout root with a SearchView, a SmartRefreshLayout
 * and a RecyclerView. bind finds the three views and keeps them in public final fields. Both
 * inflate overloads end in bind, so a layout lacking any of the three fails with an exception
 * naming it.
 */
package com.dorlenia.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.dorlenia.common.widget.searchview.SearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.edit.R;

/** Holds the views of location_fragment. */
public final class LocationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private LocationFragmentBinding(@NonNull LinearLayout rootView, @NonNull SearchView searchView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent with a null parent fails on
    // addView below.
    View root = inflater.inflate(R.layout.location_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the whole subtree below the root, so a view nested inside another
    // container is still found. Lookups run recycler_view, refresh_layout, search_view, and the
    // first absent one is reported.
    missingId: {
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

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws here rather than
      // returning a binding.
      return new LocationFragmentBinding((LinearLayout) rootView, searchView, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
