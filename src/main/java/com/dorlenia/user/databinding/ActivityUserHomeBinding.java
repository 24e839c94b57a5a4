/*
 * Binds the activity_user_home layout: a ConstraintLayout root with an app bar, a cover image and
 * overlay, toolbar icons and title, three count text views, tabs over a ViewPager2, a refresh
 * container and an error ViewStub. bind walks sixteen ids in order. The user_info_include id is
 * not kept as a raw view; it is handed to UserInfoIncludeBinding.bind, and that nested binding is
 * what the field holds. Only after all sixteen lookups pass does the private constructor run,
 * setting all seventeen fields together.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dorlenia.user.R;
import com.dorlenia.user.databinding.UserInfoIncludeBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds direct references to the views of the activity_user_home layout, resolved once in bind.
 */
public final class ActivityUserHomeBinding implements ViewBinding {
  /**
   * getRoot returns this with its ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Held as a plain View because bind checks only its id and presence, not a widget type.
   */
  @NonNull
  public final View coverOverlay;

  /**
   * Refers to the stub itself. Android replaces a ViewStub in the hierarchy when it is inflated,
   * so this field keeps pointing at the stub, not at the inflated error view.
   */
  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvPraiseCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * A child binding for the included layout rather than a raw view, so its inner views are reached
   * through this field.
   */
  @NonNull
  public final UserInfoIncludeBinding userInfoInclude;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityUserHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull View coverOverlay, @NonNull ViewStub errorStub, @NonNull ImageView ivBack, @NonNull ImageView ivChat, @NonNull ImageView ivCover, @NonNull ImageView ivMore, @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tabLayout, @NonNull LinearLayout toolbarLayout, @NonNull TextView tvFansCount, @NonNull TextView tvFollowCount, @NonNull TextView tvPraiseCount, @NonNull TextView tvTitle, @NonNull UserInfoIncludeBinding userInfoInclude, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coverOverlay = coverOverlay;
    this.errorStub = errorStub;
    this.ivBack = ivBack;
    this.ivChat = ivChat;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvFansCount = tvFansCount;
    this.tvFollowCount = tvFollowCount;
    this.tvPraiseCount = tvPraiseCount;
    this.tvTitle = tvTitle;
    this.userInfoInclude = userInfoInclude;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that inflate returns the layout root, not the parent;
    // with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_user_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserHomeBinding bind(@NonNull View rootView) {
    int id;
    // The break target: each failed lookup exits here with id naming the view, skipping everything
    // after it.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cover_overlay;
      View coverOverlay = ViewBindings.findChildViewById(rootView, id);
      if (coverOverlay == null) {
        break missingId;
      }

      id = R.id.error_stub;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_praise_count;
      TextView tvPraiseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_info_include;
      // The include is first found as a plain View under its include id; its contents are then
      // bound by the included layout's own class.
      View userInfoInclude = ViewBindings.findChildViewById(rootView, id);
      if (userInfoInclude == null) {
        break missingId;
      }
      // Runs before view_pager is checked, so the nested binding is built even when the block
      // later breaks on a missing view_pager.
      UserInfoIncludeBinding binding_userInfoInclude = UserInfoIncludeBinding.bind(userInfoInclude);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout, and the nested binding is passed in place of the
      // included view.
      return new ActivityUserHomeBinding((ConstraintLayout) rootView, appBarLayout, coverOverlay, errorStub, ivBack, ivChat, ivCover, ivMore, refreshLayout, tabLayout, toolbarLayout, tvFansCount, tvFollowCount, tvPraiseCount, tvTitle, binding_userInfoInclude, viewPager);
    }
    // If user_info_include were the absent id, the message would name it, since id was set just
    // before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
