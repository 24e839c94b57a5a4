/*
 * Binds the circle member list layout: a header section, an empty-state text, a SmartRefreshLayout
 * and a RecyclerView. bind finds each child by ID, wraps the header view in its own
 * CircleMemberHeaderBinding, and throws an exception naming the first missing ID. Callers reach
 * the header's member slots through the nested header field instead of looking them up again.
 */
package com.dorlenia.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.topic.R;
import com.dorlenia.topic.databinding.CircleMemberHeaderBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Holds the views of topic_activity_circle_member_list. */
public final class CircleMemberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding built from the view with ID header, not a View itself; use
   * header.getRoot() to get the header view.
   */
  @NonNull
  public final CircleMemberHeaderBinding header;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private CircleMemberListBinding(@NonNull LinearLayout rootView, @NonNull CircleMemberHeaderBinding header, @NonNull TextView emptyView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_activity_circle_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleMemberListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID variable tracks the current lookup so the exception after the block can report
      // which view was absent.
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because it is wrapped by CircleMemberHeaderBinding rather than
      // used directly.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Runs before recycler_view and refresh_layout are checked. A header missing its own
      // children throws from the nested bind with that child's ID, and a header that is not a
      // LinearLayout throws ClassCastException.
      CircleMemberHeaderBinding header = CircleMemberHeaderBinding.bind(headerView);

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

      // Here the root is used only as the private root; refreshLayout is a separate child found by
      // ID, not an alias of the root.
      return new CircleMemberListBinding((LinearLayout) rootView, header, emptyView, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
