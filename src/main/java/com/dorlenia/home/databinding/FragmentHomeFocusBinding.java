/*
 * Binds a LinearLayout screen holding a content container, a SmartRefreshLayout, a
 * NestedScrollView and a search flipper with its own nested binding. bind resolves the four ids in
 * order, hands the flipper view to SearchFlipperBinding.bind, and throws naming the first missing
 * id; both inflate overloads end in bind.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of fragment_home_focus: search bar and the feed container (layout_judge_recycle).
 */
public final class FragmentHomeFocusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Built from the view found under R.id.search_flipper, the same id and nested binding type that
   * FragmentFindBinding uses.
   */
  @NonNull
  public final SearchFlipperBinding searchFlipper;

  private FragmentHomeFocusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentContainer, @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView, @NonNull SearchFlipperBinding searchFlipper) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.searchFlipper = searchFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so bind gets the inflated root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFocusBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup. The order content_container, refresh_layout, scroll_view,
    // search_flipper decides which name is reported when several are missing.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_flipper;
      View searchFlipperView = ViewBindings.findChildViewById(rootView, id);
      if (searchFlipperView == null) {
        break missingId;
      }
      // Runs only after the first three lookups have succeeded. An exception from the nested bind
      // leaves this method directly, without the message below.
      SearchFlipperBinding searchFlipper = SearchFlipperBinding.bind(searchFlipperView);

      // The root must be a LinearLayout for this cast.
      return new FragmentHomeFocusBinding((LinearLayout) rootView, contentContainer, refreshLayout, scrollView, searchFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
