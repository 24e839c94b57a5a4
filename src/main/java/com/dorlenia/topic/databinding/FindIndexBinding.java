/*
 * Binds the find index fragment layout, whose root is a SmartRefreshLayout holding a Banner and
 * three LinearLayout sections named top, middle and bottom. inflate builds the tree, and bind
 * finds each child by ID. bind either returns a filled binding or throws an exception with the
 * resource name of the first missing ID. The refreshLayout field and getRoot return the same root
 * object.
 */
package com.dorlenia.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.topic.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/** Holds the views of topic_fragment_find_index. */
public final class FindIndexBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as the library's Banner class, so the view with ID banner must be a Banner or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout topSection;

  @NonNull
  public final LinearLayout middleSection;

  @NonNull
  public final LinearLayout bottomSection;

  private FindIndexBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull Banner banner, @NonNull LinearLayout topSection, @NonNull LinearLayout middleSection, @NonNull LinearLayout bottomSection) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.banner = banner;
    this.topSection = topSection;
    this.middleSection = middleSection;
    this.bottomSection = bottomSection;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters; with attachToParent true the parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.topic_fragment_find_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindIndexBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in ID-name order: banner, bottom_section, middle_section, top_section. The
    // constructor takes them in a different order, top before middle before bottom.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottom_section;
      LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.middle_section;
      LinearLayout middleSection = ViewBindings.findChildViewById(rootView, id);
      if (middleSection == null) {
        break missingId;
      }

      id = R.id.top_section;
      LinearLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      // Casts the root to SmartRefreshLayout twice, once as the private root and once as
      // refreshLayout; any other root type throws ClassCastException.
      return new FindIndexBinding((SmartRefreshLayout) rootView, (SmartRefreshLayout) rootView, banner, topSection, middleSection, bottomSection);
    }
    // Reached only when a lookup returned null; the message carries the resource name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
