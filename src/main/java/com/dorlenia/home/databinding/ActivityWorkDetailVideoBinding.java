/*
 * Binds activity_work_detail_video, a LinearLayout root with twelve required views, including a
 * SuperPlayerView, a MyScrollView, a ViewPager2, a TabLayout and a ViewStub. inflate produces the
 * tree, and bind resolves each view by ID in turn. The private constructor runs only after all
 * twelve are found; otherwise a NullPointerException names the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dorlenia.common.widget.scroll.MyScrollView;
import com.dorlenia.home.R;
import com.google.android.material.tabs.TabLayout;
import com.norberex.player.libsuperplayer.SuperPlayerView;

/**
 * Holds the views of activity_work_detail_video.
 */
public final class ActivityWorkDetailVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Being a ViewStub, this reference stays on the stub. Once the stub is inflated, the stub is no
   * longer in the hierarchy.
   */
  @NonNull
  public final ViewStub appStub;

  /**
   * Filled from R.id.iv_back01 rather than an ID matching the field name. Changing that layout ID
   * means changing the lookup in bind as well.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final SuperPlayerView playerView;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final FrameLayout topBar;

  /**
   * Filled from R.id.tv_works_article_focus; the field name does not follow the ID.
   */
  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvTerminal;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout webContainer;

  private ActivityWorkDetailVideoBinding(@NonNull LinearLayout rootView, @NonNull ViewStub appStub, @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull SuperPlayerView playerView, @NonNull MyScrollView scrollView, @NonNull TabLayout tabLayout, @NonNull LinearLayout titleLayout, @NonNull FrameLayout topBar, @NonNull TextView tvFocus, @NonNull TextView tvTerminal, @NonNull ViewPager2 viewPager, @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.appStub = appStub;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.playerView = playerView;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.topBar = topBar;
    this.tvFocus = tvFocus;
    this.tvTerminal = tvTerminal;
    this.viewPager = viewPager;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens through addView below, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_work_detail_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkDetailVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id first, so a break exits with id set to the view that was not found and
    // skips every lookup after it.
    missingId: {
      id = R.id.app_stub;
      ViewStub appStub = ViewBindings.findChildViewById(rootView, id);
      if (appStub == null) {
        break missingId;
      }

      id = R.id.iv_back01;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The generic return type is inferred from this variable. A view under player_view of
      // another class fails with ClassCastException, not the missing-view error.
      SuperPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_works_article_focus;
      TextView tvFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_terminal;
      TextView tvTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminal == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // Reached only when all twelve views are resolved. The root cast requires a LinearLayout
      // root.
      return new ActivityWorkDetailVideoBinding((LinearLayout) rootView, appStub, ivBack, ivShare, playerView, scrollView, tabLayout, titleLayout, topBar, tvFocus, tvTerminal, viewPager, webContainer);
    }
    // The message uses the package-qualified resource name; for example, it ends in
    // ":id/player_view" when the player is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
