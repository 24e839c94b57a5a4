/*
 * Wraps an inflated home_activity_recommend_works tree and exposes sixteen of its views as typed
 * fields, four of them as nested bindings for included layouts: two action bars, the overlay and
 * the product block. Both inflate overloads end in bind, which resolves each id once in a fixed
 * order and builds each nested binding right after finding its root, so a failure inside an
 * included layout surfaces before later ids are checked. A returned binding has every field set
 * and never changes.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.common.jsbridge.WVJBWebView;
import com.dorlenia.home.R;
import com.dorlenia.home.widget.StickyScrollView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the views of home_activity_recommend_works.
 */
public final class RecommendWorksBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView collapsedBack;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView expandedBack;

  @NonNull
  public final LinearLayout floatingHeader;

  @NonNull
  public final TextView followButton;

  @NonNull
  public final TextView headerTitle;

  /**
   * Holds the ViewStub as found at bind time; ViewStub.inflate removes the stub from the tree and
   * puts the inflated layout in its place, so this field does not point to that layout afterwards.
   */
  @NonNull
  public final ViewStub hotCommentsStub;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final OverlayBinding overlay;

  @NonNull
  public final ProductBinding productInfo;

  @NonNull
  public final StickyScrollView scrollView;

  @NonNull
  public final ActionBarBinding stickyActionBar;

  /**
   * Kept as a plain View with no nested binding; bind only checks that it exists.
   */
  @NonNull
  public final View userInfoLayout;

  @NonNull
  public final WVJBWebView webView;

  /**
   * Called only by bind once all sixteen lookups and the nested binds have succeeded.
   */
  private RecommendWorksBinding(@NonNull CoordinatorLayout rootView, @NonNull ActionBarBinding actionBar, @NonNull AppBarLayout appBarLayout, @NonNull ImageView collapsedBack, @NonNull ImageView coverImage, @NonNull ImageView expandedBack, @NonNull LinearLayout floatingHeader, @NonNull TextView followButton, @NonNull TextView headerTitle, @NonNull ViewStub hotCommentsStub, @NonNull FrameLayout listContainer, @NonNull OverlayBinding overlay, @NonNull ProductBinding productInfo, @NonNull StickyScrollView scrollView, @NonNull ActionBarBinding stickyActionBar, @NonNull View userInfoLayout, @NonNull WVJBWebView webView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.appBarLayout = appBarLayout;
    this.collapsedBack = collapsedBack;
    this.coverImage = coverImage;
    this.expandedBack = expandedBack;
    this.floatingHeader = floatingHeader;
    this.followButton = followButton;
    this.headerTitle = headerTitle;
    this.hotCommentsStub = hotCommentsStub;
    this.listContainer = listContainer;
    this.overlay = overlay;
    this.productInfo = productInfo;
    this.scrollView = scrollView;
    this.stickyActionBar = stickyActionBar;
    this.userInfoLayout = userInfoLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_activity_recommend_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendWorksBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view in
    // the order written; with scroll_view and web_view both absent, the error names scroll_view.
    missingId: {
      id = R.id.action_bar;
      View actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }
      // The action bar root is found first and only then bound, so a missing action_bar is
      // reported through this file's message, while a missing child inside it makes
      // ActionBarBinding.bind throw its own exception.
      ActionBarBinding actionBar = ActionBarBinding.bind(actionBarView);

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsed_back;
      ImageView collapsedBack = ViewBindings.findChildViewById(rootView, id);
      if (collapsedBack == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.expanded_back;
      ImageView expandedBack = ViewBindings.findChildViewById(rootView, id);
      if (expandedBack == null) {
        break missingId;
      }

      id = R.id.floating_header;
      LinearLayout floatingHeader = ViewBindings.findChildViewById(rootView, id);
      if (floatingHeader == null) {
        break missingId;
      }

      id = R.id.follow_button;
      TextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.hot_comments_stub;
      // Found like any other view; the stub must still be in the tree at bind time, so bind has to
      // run before the stub is inflated.
      ViewStub hotCommentsStub = ViewBindings.findChildViewById(rootView, id);
      if (hotCommentsStub == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }
      // The overlay layout has no bound children, so this bind only wraps the found view, cast to
      // FrameLayout.
      OverlayBinding overlay = OverlayBinding.bind(overlayView);

      id = R.id.product_info;
      View productInfoView = ViewBindings.findChildViewById(rootView, id);
      if (productInfoView == null) {
        break missingId;
      }
      ProductBinding productInfo = ProductBinding.bind(productInfoView);

      id = R.id.scroll_view;
      StickyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sticky_action_bar;
      View stickyActionBarView = ViewBindings.findChildViewById(rootView, id);
      if (stickyActionBarView == null) {
        break missingId;
      }
      // A second ActionBarBinding, bound to the view found under sticky_action_bar rather than
      // action_bar.
      ActionBarBinding stickyActionBar = ActionBarBinding.bind(stickyActionBarView);

      id = R.id.user_info_layout;
      View userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      WVJBWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root.
      return new RecommendWorksBinding((CoordinatorLayout) rootView, actionBar, appBarLayout, collapsedBack, coverImage, expandedBack, floatingHeader, followButton, headerTitle, hotCommentsStub, listContainer, overlay, productInfo, scrollView, stickyActionBar, userInfoLayout, webView);
    }
    // Turns the stored id into its package:id/name form, so a missing overlay gives a message
    // ending in id/overlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
