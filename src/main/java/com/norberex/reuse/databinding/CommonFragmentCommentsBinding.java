/*
 * Binds the comments fragment layout, whose root is a SmartRefreshLayout wrapping a RecyclerView
 * and a ViewStub. inflate loads the resource and hands the root to bind. bind finds the two
 * children by id, throws NullPointerException naming the first one missing, and otherwise builds
 * the holder. getRoot and srl return the same root object, so settings applied through either one
 * affect a single view.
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

public final class CommonFragmentCommentsBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView commentsRv;

  /**
   * This is the same instance as rootView; bind takes it from the root by a cast, not by an id
   * lookup.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final ViewStub vsEmptyView;

  private CommonFragmentCommentsBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView commentsRv, @NonNull SmartRefreshLayout srl,
      @NonNull ViewStub vsEmptyView) {
    this.rootView = rootView;
    this.commentsRv = commentsRv;
    this.srl = srl;
    this.vsEmptyView = vsEmptyView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done explicitly afterwards so the
    // binding wraps this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.common_fragment_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFragmentCommentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.comments_rv;
      RecyclerView commentsRv = ViewBindings.findChildViewById(rootView, id);
      if (commentsRv == null) {
        break missingId;
      }

      // The root itself is the refresh layout, so no lookup or null check is needed. A root of
      // another type throws ClassCastException here, before vs_empty_view is looked up.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      id = R.id.vs_empty_view;
      ViewStub vsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyView == null) {
        break missingId;
      }

      return new CommonFragmentCommentsBinding((SmartRefreshLayout) rootView, commentsRv, srl,
          vsEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
