/*
 * Holds typed references to the views of one layout rooted in a NestedScrollView: a
 * RecyclerViewPager, a RecyclerView, ten TextViews, a LinearLayout, an ImageView, and an included
 * layout wrapped in its own LayoutLotteryCodeBinding. inflate builds the tree and passes it to
 * bind. bind looks up fifteen required ids in turn and stops at the first absent one, throwing a
 * NullPointerException with its resource name. Only when all fifteen are found does bind call the
 * private constructor, which stores them unchanged.
 */
package com.dorlenia.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.active.R;
import com.dorlenia.common.widget.recycle.RecyclerViewPager;

/**
 * Each public field is non-null and fixed once bind returns, so views are reached through these
 * fields.
 */
public final class ActivityLotteryDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerViewPager lotteryPager;

  @NonNull
  public final RecyclerView lotteryTabs;

  @NonNull
  public final TextView lotteryStatus;

  @NonNull
  public final TextView countdownDay;

  @NonNull
  public final TextView countdownHour;

  @NonNull
  public final TextView countdownMinute;

  @NonNull
  public final TextView countdownSecond;

  @NonNull
  public final LinearLayout sponsorLayout;

  @NonNull
  public final ImageView sponsorAvatar;

  @NonNull
  public final TextView sponsorName;

  @NonNull
  public final TextView followButton;

  @NonNull
  public final TextView sponsorDesc;

  @NonNull
  public final TextView activeCenterButton;

  @NonNull
  public final TextView lotteryButton;

  /**
   * Not a View but a nested binding built from the included view; its own fields give access to
   * the included layout's children.
   */
  @NonNull
  public final LayoutLotteryCodeBinding lotteryCodeLayout;

  /**
   * Parameters follow field order, not bind's lookup order. Ten of them are TextViews, so
   * arguments swapped by position still compile.
   */
  private ActivityLotteryDetailBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerViewPager lotteryPager, @NonNull RecyclerView lotteryTabs, @NonNull TextView lotteryStatus, @NonNull TextView countdownDay, @NonNull TextView countdownHour, @NonNull TextView countdownMinute, @NonNull TextView countdownSecond, @NonNull LinearLayout sponsorLayout, @NonNull ImageView sponsorAvatar, @NonNull TextView sponsorName, @NonNull TextView followButton, @NonNull TextView sponsorDesc, @NonNull TextView activeCenterButton, @NonNull TextView lotteryButton, @NonNull LayoutLotteryCodeBinding lotteryCodeLayout) {
    this.rootView = rootView;
    this.lotteryPager = lotteryPager;
    this.lotteryTabs = lotteryTabs;
    this.lotteryStatus = lotteryStatus;
    this.countdownDay = countdownDay;
    this.countdownHour = countdownHour;
    this.countdownMinute = countdownMinute;
    this.countdownSecond = countdownSecond;
    this.sponsorLayout = sponsorLayout;
    this.sponsorAvatar = sponsorAvatar;
    this.sponsorName = sponsorName;
    this.followButton = followButton;
    this.sponsorDesc = sponsorDesc;
    this.activeCenterButton = activeCenterButton;
    this.lotteryButton = lotteryButton;
    this.lotteryCodeLayout = lotteryCodeLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLotteryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLotteryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the NestedScrollView root instead of the
    // parent. A given parent only supplies layout params.
    View root = inflater.inflate(R.layout.active_activity_lottery_detail, parent, false);
    // When this is true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLotteryDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.active_center_button;
      TextView activeCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (activeCenterButton == null) {
        break missingId;
      }

      id = R.id.countdown_day;
      TextView countdownDay = ViewBindings.findChildViewById(rootView, id);
      if (countdownDay == null) {
        break missingId;
      }

      id = R.id.countdown_hour;
      TextView countdownHour = ViewBindings.findChildViewById(rootView, id);
      if (countdownHour == null) {
        break missingId;
      }

      id = R.id.countdown_minute;
      TextView countdownMinute = ViewBindings.findChildViewById(rootView, id);
      if (countdownMinute == null) {
        break missingId;
      }

      id = R.id.countdown_second;
      TextView countdownSecond = ViewBindings.findChildViewById(rootView, id);
      if (countdownSecond == null) {
        break missingId;
      }

      id = R.id.follow_button;
      TextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.lottery_button;
      TextView lotteryButton = ViewBindings.findChildViewById(rootView, id);
      if (lotteryButton == null) {
        break missingId;
      }

      id = R.id.lottery_code_layout;
      // The include's id finds the root of the included layout. It is kept as a plain View and
      // handed to the nested binding.
      View lotteryCodeLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryCodeLayoutView == null) {
        break missingId;
      }
      // Runs as soon as the include is found, before lottery_pager and the remaining lookups are
      // checked.
      LayoutLotteryCodeBinding lotteryCodeLayout = LayoutLotteryCodeBinding.bind(lotteryCodeLayoutView);

      id = R.id.lottery_pager;
      RecyclerViewPager lotteryPager = ViewBindings.findChildViewById(rootView, id);
      if (lotteryPager == null) {
        break missingId;
      }

      id = R.id.lottery_status;
      TextView lotteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (lotteryStatus == null) {
        break missingId;
      }

      id = R.id.lottery_tabs;
      RecyclerView lotteryTabs = ViewBindings.findChildViewById(rootView, id);
      if (lotteryTabs == null) {
        break missingId;
      }

      id = R.id.sponsor_avatar;
      ImageView sponsorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sponsorAvatar == null) {
        break missingId;
      }

      id = R.id.sponsor_desc;
      TextView sponsorDesc = ViewBindings.findChildViewById(rootView, id);
      if (sponsorDesc == null) {
        break missingId;
      }

      id = R.id.sponsor_layout;
      LinearLayout sponsorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLayout == null) {
        break missingId;
      }

      id = R.id.sponsor_name;
      TextView sponsorName = ViewBindings.findChildViewById(rootView, id);
      if (sponsorName == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast requires the layout root to be a
      // NestedScrollView.
      return new ActivityLotteryDetailBinding((NestedScrollView) rootView, lotteryPager, lotteryTabs, lotteryStatus, countdownDay, countdownHour, countdownMinute, countdownSecond, sponsorLayout, sponsorAvatar, sponsorName, followButton, sponsorDesc, activeCenterButton, lotteryButton, lotteryCodeLayout);
    }
    // Lookups run in resource-name order. E.g. with countdown_hour and sponsor_name both absent,
    // bind passes active_center_button and countdown_day, breaks at countdown_hour, and reports
    // only that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
