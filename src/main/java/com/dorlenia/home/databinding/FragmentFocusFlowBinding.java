/*
 * Binds a FrameLayout feed screen that holds a ViewStub for an empty state, a SmartRefreshLayout
 * and a RecyclerView. inflate builds the layout and calls bind, which resolves the three ids in
 * order and throws naming the first missing one.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of fragment_focus_flow: the feed list and its empty state stub.
 */
public final class FragmentFocusFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the stub itself. Inflating a ViewStub removes it from the hierarchy, so after that this
   * field no longer points at a view on screen, and a fresh bind on the same root can fail to find
   * empty_login.
   */
  @NonNull
  public final ViewStub emptyLogin;

  @NonNull
  public final SmartRefreshLayout refreshList;

  @NonNull
  public final RecyclerView rvFlowList;

  private FragmentFocusFlowBinding(@NonNull FrameLayout rootView, @NonNull ViewStub emptyLogin, @NonNull SmartRefreshLayout refreshList, @NonNull RecyclerView rvFlowList) {
    this.rootView = rootView;
    this.emptyLogin = emptyLogin;
    this.refreshList = refreshList;
    this.rvFlowList = rvFlowList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFocusFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_focus_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is recorded before each lookup so a break reports the missing view; the order is
      // empty_login, refresh_list, rv_flow_list.
      id = R.id.empty_login;
      ViewStub emptyLogin = ViewBindings.findChildViewById(rootView, id);
      if (emptyLogin == null) {
        break missingId;
      }

      id = R.id.refresh_list;
      SmartRefreshLayout refreshList = ViewBindings.findChildViewById(rootView, id);
      if (refreshList == null) {
        break missingId;
      }

      id = R.id.rv_flow_list;
      RecyclerView rvFlowList = ViewBindings.findChildViewById(rootView, id);
      if (rvFlowList == null) {
        break missingId;
      }

      return new FragmentFocusFlowBinding((FrameLayout) rootView, emptyLogin, refreshList, rvFlowList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
