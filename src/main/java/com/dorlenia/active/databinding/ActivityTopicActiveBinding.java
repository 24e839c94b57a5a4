/*
 * Binds the views of the topic screen layout to typed fields so callers don't call findViewById
 * themselves. Both inflate overloads load the layout and pass its root to bind, which looks up
 * fifteen required IDs under that root and builds the binding through the private constructor.
 * Three of those IDs are included layouts (active header, topic header, tab bar), which are
 * wrapped in their own binding classes instead of being stored as raw views. If any ID is absent,
 * bind throws a NullPointerException whose message carries the resource name of that ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dorlenia.active.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Holds the views of active_activity_topic_active (the topic activity screen; its header holds the activity's text, vote and prizes). */
public final class ActivityTopicActiveBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(). It is typed as ConstraintLayout because bind
   * casts the root to that type, so a layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView bannerImage;

  /**
   * activeHeader, topicHeader and tabBar hold bindings rather than views; the included view itself
   * is reached through each binding's getRoot().
   */
  @NonNull
  public final TopicActiveHeaderBinding activeHeader;

  @NonNull
  public final TopicHeaderBinding topicHeader;

  @NonNull
  public final ActiveTabBarBinding tabBar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView publishView;

  @NonNull
  public final FrameLayout bottomButtonLayout;

  @NonNull
  public final TextView bottomButton;

  /**
   * A ViewStub removes itself from its parent when it is inflated, so after inflation this field
   * points at a detached stub and the inflated view must be taken from the stub's inflate()
   * result.
   */
  @NonNull
  public final ViewStub emptyStub;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so none of the
   * fields is ever null.
   */
  private ActivityTopicActiveBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout toolbarLayout, @NonNull ImageView backImage, @NonNull TextView titleText, @NonNull ImageView shareImage, @NonNull SmartRefreshLayout refreshLayout, @NonNull AppBarLayout appBarLayout, @NonNull ImageView bannerImage, @NonNull TopicActiveHeaderBinding activeHeader, @NonNull TopicHeaderBinding topicHeader, @NonNull ActiveTabBarBinding tabBar, @NonNull ViewPager2 viewPager, @NonNull ImageView publishView, @NonNull FrameLayout bottomButtonLayout, @NonNull TextView bottomButton, @NonNull ViewStub emptyStub) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.backImage = backImage;
    this.titleText = titleText;
    this.shareImage = shareImage;
    this.refreshLayout = refreshLayout;
    this.appBarLayout = appBarLayout;
    this.bannerImage = bannerImage;
    this.activeHeader = activeHeader;
    this.topicHeader = topicHeader;
    this.tabBar = tabBar;
    this.viewPager = viewPager;
    this.publishView = publishView;
    this.bottomButtonLayout = bottomButtonLayout;
    this.bottomButton = bottomButton;
    this.emptyStub = emptyStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater ignores the root's layout_* attributes, so the caller must set
   * layout params when the view is added somewhere.
   */
  @NonNull
  public static ActivityTopicActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets matching layout params; attaching is
   * done by hand with addView. A non-null parent is therefore required whenever attachToParent is
   * true.
   */
  @NonNull
  public static ActivityTopicActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_activity_topic_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the ID in id before looking it up, and a null result breaks out of the
   * labeled block. The code after the block then names whatever id holds, which is always the view
   * that was missing. The lookups run in alphabetical order of ID name, not field order, so only
   * the first gap is reported. For example, if back_image and view_pager are both absent, the
   * message names back_image.
   */
  @NonNull
  public static ActivityTopicActiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.active_header;
      View activeHeader = ViewBindings.findChildViewById(rootView, id);
      if (activeHeader == null) {
        break missingId;
      }
      // The nested bind runs straight away, so a view missing inside the included header throws
      // from TopicActiveHeaderBinding.bind before any later outer ID is checked.
      TopicActiveHeaderBinding binding_activeHeader = TopicActiveHeaderBinding.bind(activeHeader);

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      TextView bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.bottom_button_layout;
      FrameLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.empty_stub;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.publish_view;
      ImageView publishView = ViewBindings.findChildViewById(rootView, id);
      if (publishView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.share_image;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      // As with the active header, the tab bar's own children are checked here, before title_text
      // and the other remaining IDs.
      ActiveTabBarBinding binding_tabBar = ActiveTabBarBinding.bind(tabBar);

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.topic_header;
      View topicHeader = ViewBindings.findChildViewById(rootView, id);
      if (topicHeader == null) {
        break missingId;
      }
      TopicHeaderBinding binding_topicHeader = TopicHeaderBinding.bind(topicHeader);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the lookup order, so adding a
      // view means editing both.
      return new ActivityTopicActiveBinding((ConstraintLayout) rootView, toolbarLayout, backImage, titleText, shareImage, refreshLayout, appBarLayout, bannerImage, binding_activeHeader, binding_topicHeader, binding_tabBar, viewPager, publishView, bottomButtonLayout, bottomButton, emptyStub);
    }
    // getResourceName returns the "package:type/entry" form of the ID, and that text is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
