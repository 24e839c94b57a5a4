/*
 * View binding for the topic details layout: inflate or bind locates every required view once and
 * keeps it in a final field, so callers use these fields instead of findViewById. bind checks the
 * ids in alphabetical order and throws on the first one that is absent, naming it. The root view
 * itself doubles as the refresh layout, and the nested header gets its own TopicHeaderBinding.
 */
package com.dorlenia.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dorlenia.topic.R;
import com.dorlenia.topic.databinding.TopicHeaderBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Holds the views of topic_activity_topic_details. */
public final class ActivityTopicDetailsBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; it is the same object as refreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Not looked up by id: bind passes the root, cast to SmartRefreshLayout, here.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View bannerMask;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ImageView advertImage;

  @NonNull
  public final TextView topicName;

  @NonNull
  public final TextView joinedCount;

  @NonNull
  public final TextView topicSummary;

  @NonNull
  public final TextView joinButton;

  /**
   * A nested binding wrapping the included header view, not a View itself.
   */
  @NonNull
  public final TopicHeaderBinding topicHeader;

  @NonNull
  public final View proclamationBackground;

  @NonNull
  public final RecyclerView proclamationList;

  @NonNull
  public final TextView emptyProclamation;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView columnButton;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView publishButton;

  /**
   * A ViewStub placeholder; the error layout exists only once the stub is inflated, and this field
   * still points at the stub afterwards.
   */
  @NonNull
  public final ViewStub errorStub;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ActivityTopicDetailsBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull AppBarLayout appBarLayout, @NonNull ImageView backgroundImage, @NonNull View bannerMask, @NonNull LinearLayout titleBar, @NonNull ImageView advertImage, @NonNull TextView topicName, @NonNull TextView joinedCount, @NonNull TextView topicSummary, @NonNull TextView joinButton, @NonNull TopicHeaderBinding topicHeader, @NonNull View proclamationBackground, @NonNull RecyclerView proclamationList, @NonNull TextView emptyProclamation, @NonNull TabLayout tabLayout, @NonNull ImageView columnButton, @NonNull ViewPager2 viewPager, @NonNull LinearLayout toolbar, @NonNull ImageView backButton, @NonNull TextView toolbarTitle, @NonNull ImageView moreButton, @NonNull ImageView publishButton, @NonNull ViewStub errorStub) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.appBarLayout = appBarLayout;
    this.backgroundImage = backgroundImage;
    this.bannerMask = bannerMask;
    this.titleBar = titleBar;
    this.advertImage = advertImage;
    this.topicName = topicName;
    this.joinedCount = joinedCount;
    this.topicSummary = topicSummary;
    this.joinButton = joinButton;
    this.topicHeader = topicHeader;
    this.proclamationBackground = proclamationBackground;
    this.proclamationList = proclamationList;
    this.emptyProclamation = emptyProclamation;
    this.tabLayout = tabLayout;
    this.columnButton = columnButton;
    this.viewPager = viewPager;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.toolbarTitle = toolbarTitle;
    this.moreButton = moreButton;
    this.publishButton = publishButton;
    this.errorStub = errorStub;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not applied against
   * any container.
   */
  @NonNull
  public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added to it directly.
   */
  @NonNull
  public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which
    // bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.topic_activity_topic_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so a missing id fails here as well.
    return bind(root);
  }

  /**
   * Finds each required view under rootView and builds the binding; rootView must be a
   * SmartRefreshLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityTopicDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the missing view.
    int id;
    // Each lookup breaks out of this labeled block on null, skipping straight to the exception
    // below.
    missingId: {
      id = R.id.advert_image;
      // ViewBindings.findChildViewById searches rootView's children, not rootView itself.
      ImageView advertImage = ViewBindings.findChildViewById(rootView, id);
      if (advertImage == null) {
        break missingId;
      }

      // Ids are checked alphabetically, so when several are missing, the one first in that order
      // is reported: for example banner_mask before view_pager.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.banner_mask;
      View bannerMask = ViewBindings.findChildViewById(rootView, id);
      if (bannerMask == null) {
        break missingId;
      }

      id = R.id.column_button;
      ImageView columnButton = ViewBindings.findChildViewById(rootView, id);
      if (columnButton == null) {
        break missingId;
      }

      id = R.id.empty_proclamation;
      TextView emptyProclamation = ViewBindings.findChildViewById(rootView, id);
      if (emptyProclamation == null) {
        break missingId;
      }

      id = R.id.error_stub;
      // Only the stub has to be present; its target layout is not checked.
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      id = R.id.join_button;
      TextView joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.joined_count;
      TextView joinedCount = ViewBindings.findChildViewById(rootView, id);
      if (joinedCount == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.proclamation_background;
      View proclamationBackground = ViewBindings.findChildViewById(rootView, id);
      if (proclamationBackground == null) {
        break missingId;
      }

      id = R.id.proclamation_list;
      RecyclerView proclamationList = ViewBindings.findChildViewById(rootView, id);
      if (proclamationList == null) {
        break missingId;
      }

      id = R.id.publish_button;
      ImageView publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.topic_header;
      // Found as a plain View, then wrapped.
      View topicHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (topicHeaderView == null) {
        break missingId;
      }
      // The header's own children are resolved by TopicHeaderBinding.bind at this point, before
      // the remaining ids are checked.
      TopicHeaderBinding topicHeader = TopicHeaderBinding.bind(topicHeaderView);

      id = R.id.topic_name;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      id = R.id.topic_summary;
      TextView topicSummary = ViewBindings.findChildViewById(rootView, id);
      if (topicSummary == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root fills both the rootView and refreshLayout slots.
      return new ActivityTopicDetailsBinding((SmartRefreshLayout) rootView, (SmartRefreshLayout) rootView, appBarLayout, backgroundImage, bannerMask, titleBar, advertImage, topicName, joinedCount, topicSummary, joinButton, topicHeader, proclamationBackground, proclamationList, emptyProclamation, tabLayout, columnButton, viewPager, toolbar, backButton, toolbarTitle, moreButton, publishButton, errorStub);
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout lacking any required id fails at bind time
    // rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
