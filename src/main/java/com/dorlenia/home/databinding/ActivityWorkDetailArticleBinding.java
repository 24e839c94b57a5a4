/*
 * Binds activity_work_detail_article: fourteen required views under a FrameLayout root, among them
 * an app bar with a TabLayout, a NestedScrollView, a ViewStub and several containers. inflate
 * creates the tree and hands its root to bind. bind looks the views up in a fixed order and calls
 * the private constructor only after all are found, so no instance exists with a null field. The
 * first view that cannot be found stops the lookups and is named in a NullPointerException.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of activity_work_detail_article.
 */
public final class ActivityWorkDetailArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout appInfoContainer;

  /**
   * A ViewStub leaves the hierarchy once it is inflated. This final field keeps pointing at the
   * stub itself, not at the view that replaces it.
   */
  @NonNull
  public final ViewStub appInfoStub;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvTerminal;

  @NonNull
  public final FrameLayout webContainer;

  private ActivityWorkDetailArticleBinding(@NonNull FrameLayout rootView, @NonNull TextView actionView, @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout appInfoContainer, @NonNull ViewStub appInfoStub, @NonNull LinearLayout commentLayout, @NonNull ImageView ivBack, @NonNull ImageView ivCover, @NonNull ImageView ivShare, @NonNull ImageView ivToolbarBack, @NonNull NestedScrollView scrollView, @NonNull TabLayout tabLayout, @NonNull TextView tvFollow, @NonNull TextView tvTerminal, @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.appBarLayout = appBarLayout;
    this.appInfoContainer = appInfoContainer;
    this.appInfoStub = appInfoStub;
    this.commentLayout = commentLayout;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivShare = ivShare;
    this.ivToolbarBack = ivToolbarBack;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.tvFollow = tvFollow;
    this.tvTerminal = tvTerminal;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkDetailArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkDetailArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only contributes layout params.
    // The addView below attaches the view when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.activity_work_detail_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkDetailArticleBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when one returns null the break carries that ID down
    // to the message. The order of lookups here decides which view gets reported when several are
    // absent.
    missingId: {
      id = R.id.action_view;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.app_info_container;
      FrameLayout appInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (appInfoContainer == null) {
        break missingId;
      }

      // The stub must still be in the tree when bind runs, that is, before anything inflates it.
      id = R.id.app_info_stub;
      ViewStub appInfoStub = ViewBindings.findChildViewById(rootView, id);
      if (appInfoStub == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_back;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The lookup's generic type comes from this variable. A view of another class under
      // scroll_view therefore throws ClassCastException rather than the missing-view error.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_terminal;
      TextView tvTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminal == null) {
        break missingId;
      }

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // All fourteen lookups succeeded by this point. The root must be a FrameLayout, or this cast
      // throws ClassCastException.
      return new ActivityWorkDetailArticleBinding((FrameLayout) rootView, actionView, appBarLayout, appInfoContainer, appInfoStub, commentLayout, ivBack, ivCover, ivShare, ivToolbarBack, scrollView, tabLayout, tvFollow, tvTerminal, webContainer);
    }
    // For example, a layout without tv_follow yields "Missing required view with ID: " followed by
    // that ID's package-qualified name, and tv_terminal and web_container are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
