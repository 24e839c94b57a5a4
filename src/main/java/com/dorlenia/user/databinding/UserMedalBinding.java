/*
 * Wraps one inflated user_medal tree, holding its ConstraintLayout root and fifteen child views.
 * Some of these are Material and AndroidX containers: an AppBarLayout, a TabLayout and a
 * ViewPager2. inflate builds the tree from R.layout.user_medal and passes the root to bind. bind
 * fetches each child by ID, stops at the first absent one with an exception, and otherwise
 * constructs the binding once so that every field is non-null.
 */
package com.dorlenia.user.databinding;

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
import androidx.viewpager2.widget.ViewPager2;
import com.dorlenia.user.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds direct references to the views of the user_medal layout, resolved once in bind.
 */
public final class UserMedalBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, which returns it as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Material and AndroidX widget types are enforced when bind assigns each lookup result. A
   * view of a different class under app_bar_layout, tab_layout or view_pager throws
   * ClassCastException there.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView medalCountTitleText;

  @NonNull
  public final TextView medalPossessingText;

  @NonNull
  public final TextView medalTotalText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView posterButton;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Declared only as View, so the view under top_bar may be any widget class; the binding does not
   * require a specific one.
   */
  @NonNull
  public final View topBar;

  @NonNull
  public final TextView topBarTitle;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView wearMedalButton;

  @NonNull
  public final ImageView wornMedalImage;

  /**
   * Private: bind is the sole caller and passes only references it has already checked for null.
   */
  private UserMedalBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ImageView avatarImage, @NonNull TextView backButton, @NonNull ImageView backgroundImage, @NonNull TextView medalCountTitleText, @NonNull TextView medalPossessingText, @NonNull TextView medalTotalText, @NonNull TextView nicknameText, @NonNull TextView posterButton, @NonNull TabLayout tabLayout, @NonNull View topBar, @NonNull TextView topBarTitle, @NonNull ViewPager2 viewPager, @NonNull TextView wearMedalButton, @NonNull ImageView wornMedalImage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarImage = avatarImage;
    this.backButton = backButton;
    this.backgroundImage = backgroundImage;
    this.medalCountTitleText = medalCountTitleText;
    this.medalPossessingText = medalPossessingText;
    this.medalTotalText = medalTotalText;
    this.nicknameText = nicknameText;
    this.posterButton = posterButton;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.topBarTitle = topBarTitle;
    this.viewPager = viewPager;
    this.wearMedalButton = wearMedalButton;
    this.wornMedalImage = wornMedalImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is not attached and no container supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent. The
    // manual addView below then attaches it, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMedalBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is overwritten with the ID about to be searched. A null result breaks
    // out of this block, leaving id pointing at the missing view for the message below. Lookups
    // run in the order written, so only the earliest missing ID is reported.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.medal_count_title_text;
      TextView medalCountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (medalCountTitleText == null) {
        break missingId;
      }

      id = R.id.medal_possessing_text;
      TextView medalPossessingText = ViewBindings.findChildViewById(rootView, id);
      if (medalPossessingText == null) {
        break missingId;
      }

      id = R.id.medal_total_text;
      TextView medalTotalText = ViewBindings.findChildViewById(rootView, id);
      if (medalTotalText == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.poster_button;
      TextView posterButton = ViewBindings.findChildViewById(rootView, id);
      if (posterButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_bar_title;
      TextView topBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (topBarTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wear_medal_button;
      TextView wearMedalButton = ViewBindings.findChildViewById(rootView, id);
      if (wearMedalButton == null) {
        break missingId;
      }

      id = R.id.worn_medal_image;
      ImageView wornMedalImage = ViewBindings.findChildViewById(rootView, id);
      if (wornMedalImage == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child lookup has passed.
      return new UserMedalBinding((ConstraintLayout) rootView, appBarLayout, avatarImage, backButton, backgroundImage, medalCountTitleText, medalPossessingText, medalTotalText, nicknameText, posterButton, tabLayout, topBar, topBarTitle, viewPager, wearMedalButton, wornMedalImage);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
