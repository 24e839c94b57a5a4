/*
 * Holds typed references to the views of one layout under a FrameLayout root: a
 * SmartRefreshLayout, an AppBarLayout, a ViewPager2, a ViewStub, a LinearLayout, image and text
 * views, and three included layouts exposed as HeaderBinding, TopicHeaderBinding and
 * ActiveTabBarBinding. inflate passes the built tree to bind. bind checks fifteen ids in turn and
 * binds each include once it is found. It throws a NullPointerException naming the first absent
 * id; otherwise the private constructor only stores the results.
 */
package com.dorlenia.active.databinding;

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
import com.dorlenia.active.R;
import com.dorlenia.active.databinding.ActiveTabBarBinding;
import com.dorlenia.active.databinding.HeaderBinding;
import com.dorlenia.active.databinding.TopicHeaderBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Holds the views of active_activity_private_beta. */
public final class ActivityPrivateBetaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TopicHeaderBinding topicHeader;

  @NonNull
  public final TextView flowButton;

  /**
   * Built by ActiveTabBarBinding.bind, which casts the view to TabLayout, so the tabs include's
   * root must be a TabLayout.
   */
  @NonNull
  public final ActiveTabBarBinding tabs;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView publishButton;

  @NonNull
  public final TextView actionButton;

  /**
   * Refers to the ViewStub itself. Once the stub is inflated it leaves the hierarchy, and this
   * field keeps pointing at the detached stub.
   */
  @NonNull
  public final ViewStub emptyStateStub;

  /**
   * Parameter order follows the fields, not the lookups. Four ImageView and three TextView
   * parameters share types, so arguments must stay aligned with their fields when a view is added.
   */
  private ActivityPrivateBetaBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull AppBarLayout appBar, @NonNull ImageView coverImage, @NonNull HeaderBinding header, @NonNull TopicHeaderBinding topicHeader, @NonNull TextView flowButton, @NonNull ActiveTabBarBinding tabs, @NonNull ViewPager2 viewPager, @NonNull LinearLayout toolbarContainer, @NonNull ImageView backIcon, @NonNull TextView titleText, @NonNull ImageView shareIcon, @NonNull ImageView publishButton, @NonNull TextView actionButton, @NonNull ViewStub emptyStateStub) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.appBar = appBar;
    this.coverImage = coverImage;
    this.header = header;
    this.topicHeader = topicHeader;
    this.flowButton = flowButton;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.toolbarContainer = toolbarContainer;
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.shareIcon = shareIcon;
    this.publishButton = publishButton;
    this.actionButton = actionButton;
    this.emptyStateStub = emptyStateStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateBetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateBetaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the FrameLayout root, not the parent. A given parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.active_activity_private_beta, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateBetaBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.empty_state_stub;
      ViewStub emptyStateStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateStub == null) {
        break missingId;
      }

      id = R.id.flow_button;
      TextView flowButton = ViewBindings.findChildViewById(rootView, id);
      if (flowButton == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header include is bound as soon as it is found, ahead of publish_button and the later
      // lookups.
      HeaderBinding header = HeaderBinding.bind(headerView);

      id = R.id.publish_button;
      ImageView publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.tabs;
      View tabsView = ViewBindings.findChildViewById(rootView, id);
      if (tabsView == null) {
        break missingId;
      }
      // The cast to TabLayout happens inside ActiveTabBarBinding.bind. A different root type fails
      // there with ClassCastException, not with the missing-id message.
      ActiveTabBarBinding tabs = ActiveTabBarBinding.bind(tabsView);

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.topic_header;
      View topicHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (topicHeaderView == null) {
        break missingId;
      }
      // The topic header include is bound here, before view_pager, which is the last lookup.
      TopicHeaderBinding topicHeader = TopicHeaderBinding.bind(topicHeaderView);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ActivityPrivateBetaBinding((FrameLayout) rootView, refreshLayout, appBar, coverImage, header, topicHeader, flowButton, tabs, viewPager, toolbarContainer, backIcon, titleText, shareIcon, publishButton, actionButton, emptyStateStub);
    }
    // E.g. with back_icon and view_pager both absent, bind passes action_button and app_bar,
    // breaks at back_icon, and the message names only back_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
