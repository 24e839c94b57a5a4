/*
 * Binds the topic find layout: a title bar, a TabLayout, an image view named channelButton and a
 * ViewPager. bind checks the four IDs in name order and throws an exception naming the first one
 * that is absent. Otherwise it builds a binding with the root LinearLayout kept private behind
 * getRoot. No public field refers to the root; titleBar is a separate child found by ID.
 */
package com.dorlenia.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.dorlenia.topic.R;
import com.google.android.material.tabs.TabLayout;

/** Holds the views of topic_fragment_topic_find. */
public final class TopicFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleBar;

  /**
   * Uses the same ID name, tab_layout, as FragmentCircleManagerListBinding, so both bind through
   * the one constant R.id.tab_layout.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed ImageView, so the layout element with this ID must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView channelButton;

  @NonNull
  public final ViewPager viewPager;

  private TopicFindBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleBar, @NonNull TabLayout tabLayout, @NonNull ImageView channelButton, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.channelButton = channelButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.topic_fragment_topic_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicFindBinding bind(@NonNull View rootView) {
    int id;
    // The order is channel_button, tab_layout, title_bar, view_pager. If both channel_button and
    // view_pager are missing, only channel_button is named.
    missingId: {
      id = R.id.channel_button;
      ImageView channelButton = ViewBindings.findChildViewById(rootView, id);
      if (channelButton == null) {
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

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and kept only as the private root; a root of another type
      // throws ClassCastException.
      return new TopicFindBinding((LinearLayout) rootView, titleBar, tabLayout, channelButton, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
