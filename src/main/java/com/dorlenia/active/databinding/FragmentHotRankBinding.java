/*
 * Binds the hot-rank fragment layout: an included rank header bound through LayoutHotRankBinding,
 * a SmartRefreshLayout and a RecyclerView. The inflate overloads load the layout and pass its root
 * to bind. bind resolves the include first, then the list and the refresh layout, and throws a
 * NullPointerException naming the first missing ID.
 */
package com.dorlenia.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.active.R;
import com.dorlenia.active.databinding.LayoutHotRankBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Holds the views of active_fragment_hot_rank. */
public final class FragmentHotRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is the nested binding for the included rank header; its text view is reached
   * through layoutHotRank.tvRankCopywriting.
   */
  @NonNull
  public final LayoutHotRankBinding layoutHotRank;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentHotRankBinding(@NonNull LinearLayout rootView, @NonNull LayoutHotRankBinding layoutHotRank, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutHotRank = layoutHotRank;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params; when attachToParent is true the root is added with
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentHotRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_fragment_hot_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_hot_rank;
      View layoutHotRankView = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotRankView == null) {
        break missingId;
      }
      // LayoutHotRankBinding.bind needs a LinearLayout root with a tv_rank_copywriting child. If
      // that child is absent, the exception names it before recycler_view is even looked up.
      LayoutHotRankBinding layoutHotRank = LayoutHotRankBinding.bind(layoutHotRankView);

      // recycler_view is checked before refresh_layout, following alphabetical ID order rather
      // than field order.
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

      // The root is cast to LinearLayout; another root type fails with ClassCastException instead
      // of a missing-ID message.
      return new FragmentHotRankBinding((LinearLayout) rootView, layoutHotRank, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
