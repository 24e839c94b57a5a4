/*
 * View binding for the all_circle_list layout, whose root is a SmartRefreshLayout holding a
 * RecyclerView with the id recycler_view. inflate builds the view tree and hands it to bind. bind
 * looks up the list and either returns a binding or throws when the list is missing.
 */
package com.dorlenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.common.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for all_circle_list. A refreshable list; refreshLayout and getRoot() are the same view.
 */
public final class AllCircleListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private AllCircleListBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllCircleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllCircleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and adds the view by hand afterwards, so parent may be
    // null only when attachToParent is false; otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.all_circle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllCircleListBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing.
    int id;
    // A labelled block: the break skips the return and goes to the error code, with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is cast, not looked up, so binding a view whose root is not a SmartRefreshLayout
      // throws ClassCastException.
      return new AllCircleListBinding((SmartRefreshLayout) rootView, (SmartRefreshLayout) rootView, recyclerView);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
