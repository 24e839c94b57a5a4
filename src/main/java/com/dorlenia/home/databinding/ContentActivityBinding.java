/*
 * Binds content_activity: a LinearLayout root with nine required views, namely an AppBarLayout, a
 * header container, a ConstraintLayout toolbar with its user section, a TabLayout, three TextViews
 * and an ImageView. inflate produces the tree and hands it to bind. bind resolves the children in
 * order and builds the binding only when none is missing; otherwise a NullPointerException names
 * the first missing ID.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of content_activity.
 */
public final class ContentActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as ConstraintLayout, so the layout must use that class for layout_toolbar, or the lookup
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final LinearLayout layoutToolbarUser;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView toolbarActionView;

  @NonNull
  public final TextView toolbarExtraView;

  @NonNull
  public final TextView tvFollow;

  private ContentActivityBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout headerContainer, @NonNull ImageView ivBack, @NonNull ConstraintLayout layoutToolbar, @NonNull LinearLayout layoutToolbarUser, @NonNull TabLayout tabLayout, @NonNull TextView toolbarActionView, @NonNull TextView toolbarExtraView, @NonNull TextView tvFollow) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.headerContainer = headerContainer;
    this.ivBack = ivBack;
    this.layoutToolbar = layoutToolbar;
    this.layoutToolbarUser = layoutToolbarUser;
    this.tabLayout = tabLayout;
    this.toolbarActionView = toolbarActionView;
    this.toolbarExtraView = toolbarExtraView;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment goes through addView rather than the inflater. With attachToParent true, parent
    // must be non-null; with false, parent only sets layout params.
    View root = inflater.inflate(R.layout.content_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before searching, and a null result breaks out at once, so the ID
    // reported is the earliest missing one in this order.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // Each binding searches only below its own root, so IDs such as iv_back and tab_layout, also
      // used in activity_work_detail_article's binding, do not clash.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_user;
      LinearLayout layoutToolbarUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarUser == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_action_view;
      TextView toolbarActionView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionView == null) {
        break missingId;
      }

      id = R.id.toolbar_extra_view;
      TextView toolbarExtraView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarExtraView == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a LinearLayout.
      return new ContentActivityBinding((LinearLayout) rootView, appBarLayout, headerContainer, ivBack, layoutToolbar, layoutToolbarUser, tabLayout, toolbarActionView, toolbarExtraView, tvFollow);
    }
    // For example, if layout_toolbar_user is absent, the lookups stop there and tab_layout onward
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
