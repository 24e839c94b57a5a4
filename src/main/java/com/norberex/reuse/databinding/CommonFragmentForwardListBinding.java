/*
 * Binds the forward-list fragment layout, a SmartRefreshLayout root around a RecyclerView and a
 * ViewStub for the empty state. inflate loads the layout and hands the root to bind. bind resolves
 * the two children by id and wraps them together with the root, or fails with a
 * NullPointerException that names the first missing id. The smartRefreshLayout field and getRoot
 * refer to the same object.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norberex.reuse.R;

public final class CommonFragmentForwardListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ViewStub emptyView;

  @NonNull
  public final RecyclerView rvBaseList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private CommonFragmentForwardListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ViewStub emptyView, @NonNull RecyclerView rvBaseList,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rvBaseList = rvBaseList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFragmentForwardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFragmentForwardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching afterwards keeps bind working on this
    // layout's root in both modes.
    View root = inflater.inflate(R.layout.common_fragment_forward_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFragmentForwardListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // empty_view is checked before rv_base_list, so when both are absent the error names
    // empty_view.
    missingId: {
      id = R.id.empty_view;
      ViewStub emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rv_base_list;
      RecyclerView rvBaseList = ViewBindings.findChildViewById(rootView, id);
      if (rvBaseList == null) {
        break missingId;
      }

      // The root doubles as this field and is obtained by a cast with no id lookup. If the root is
      // not a SmartRefreshLayout, the cast throws ClassCastException instead of the missing-view
      // error.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      return new CommonFragmentForwardListBinding((SmartRefreshLayout) rootView, emptyView,
          rvBaseList, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
