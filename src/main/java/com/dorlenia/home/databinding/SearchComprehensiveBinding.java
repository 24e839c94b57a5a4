/*
 * Binds the search_comprehensive layout to typed fields. inflate creates the view tree, bind looks
 * up every required child by id and hands them all to the private constructor, and getRoot returns
 * the top FrameLayout. The work, user and circle sections each get a count text, a LinearLayout, a
 * RecyclerView and one of llWorkInto, llUserInto or llCircleInto. Beside them sit a refresh
 * layout, a scroll view for results, an error view and an included empty state. Either every view
 * is found and a binding is returned, or bind throws naming the first missing id, so no field is
 * ever left null.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.common.databinding.EmptyStateBinding;
import com.dorlenia.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of search_comprehensive: the works, users and circles that match, each with its count.
 */
public final class SearchComprehensiveBinding implements ViewBinding {
  /**
   * The layout's top view; unlike the child views it is private and reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView circleCountText;

  @NonNull
  public final LinearLayout circleLayout;

  @NonNull
  public final RecyclerView circleRecyclerView;

  /**
   * Not a View but the binding of the included empty-state layout, built from the child found
   * under empty_layout.
   */
  @NonNull
  public final EmptyStateBinding emptyLayout;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final LinearLayout llCircleInto;

  @NonNull
  public final LinearLayout llUserInto;

  @NonNull
  public final LinearLayout llWorkInto;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView resultLayout;

  @NonNull
  public final TextView userCountText;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final RecyclerView userRecyclerView;

  @NonNull
  public final TextView workCountText;

  @NonNull
  public final LinearLayout workLayout;

  @NonNull
  public final RecyclerView workRecyclerView;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   */
  private SearchComprehensiveBinding(@NonNull FrameLayout rootView, @NonNull TextView circleCountText, @NonNull LinearLayout circleLayout, @NonNull RecyclerView circleRecyclerView, @NonNull EmptyStateBinding emptyLayout, @NonNull LinearLayout errorView, @NonNull LinearLayout llCircleInto, @NonNull LinearLayout llUserInto, @NonNull LinearLayout llWorkInto, @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView resultLayout, @NonNull TextView userCountText, @NonNull LinearLayout userLayout, @NonNull RecyclerView userRecyclerView, @NonNull TextView workCountText, @NonNull LinearLayout workLayout, @NonNull RecyclerView workRecyclerView) {
    this.rootView = rootView;
    this.circleCountText = circleCountText;
    this.circleLayout = circleLayout;
    this.circleRecyclerView = circleRecyclerView;
    this.emptyLayout = emptyLayout;
    this.errorView = errorView;
    this.llCircleInto = llCircleInto;
    this.llUserInto = llUserInto;
    this.llWorkInto = llWorkInto;
    this.refreshLayout = refreshLayout;
    this.resultLayout = resultLayout;
    this.userCountText = userCountText;
    this.userLayout = userLayout;
    this.userRecyclerView = userRecyclerView;
    this.workCountText = workCountText;
    this.workLayout = workLayout;
    this.workRecyclerView = workRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchComprehensiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchComprehensiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching is left to
    // addView below, so bind always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.search_comprehensive, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchComprehensiveBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the throw below; the block ends only by
    // returning a complete binding.
    missingId: {
      id = R.id.circle_count_text;
      // findChildViewById searches the views below rootView, not rootView itself.
      TextView circleCountText = ViewBindings.findChildViewById(rootView, id);
      if (circleCountText == null) {
        break missingId;
      }

      id = R.id.circle_layout;
      LinearLayout circleLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleLayout == null) {
        break missingId;
      }

      id = R.id.circle_recycler_view;
      RecyclerView circleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (circleRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // Held as a plain View first because it is the root of an included layout, then wrapped by
      // that layout's own binding.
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

      id = R.id.ll_circle_into;
      LinearLayout llCircleInto = ViewBindings.findChildViewById(rootView, id);
      if (llCircleInto == null) {
        break missingId;
      }

      id = R.id.ll_user_into;
      LinearLayout llUserInto = ViewBindings.findChildViewById(rootView, id);
      if (llUserInto == null) {
        break missingId;
      }

      id = R.id.ll_work_into;
      LinearLayout llWorkInto = ViewBindings.findChildViewById(rootView, id);
      if (llWorkInto == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.result_layout;
      NestedScrollView resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.user_count_text;
      TextView userCountText = ViewBindings.findChildViewById(rootView, id);
      if (userCountText == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.user_recycler_view;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      id = R.id.work_count_text;
      TextView workCountText = ViewBindings.findChildViewById(rootView, id);
      if (workCountText == null) {
        break missingId;
      }

      id = R.id.work_layout;
      LinearLayout workLayout = ViewBindings.findChildViewById(rootView, id);
      if (workLayout == null) {
        break missingId;
      }

      id = R.id.work_recycler_view;
      RecyclerView workRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (workRecyclerView == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a FrameLayout; any other type throws
      // ClassCastException.
      return new SearchComprehensiveBinding((FrameLayout) rootView, circleCountText, circleLayout, circleRecyclerView, emptyLayout, errorView, llCircleInto, llUserInto, llWorkInto, refreshLayout, resultLayout, userCountText, userLayout, userRecyclerView, workCountText, workLayout, workRecyclerView);
    }
    // Turns the int id into its resource name so the message says which view the layout lacks; for
    // example, a missing error_view yields a name ending in id/error_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
