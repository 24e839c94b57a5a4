/*
 * Wraps an inflated home_topic tree and exposes thirteen of its views as typed fields: a banner,
 * scroll and drag containers, titles, entry views, a refresh container, the topic list and the
 * included search bar. Inflation and binding follow one path: inflate builds the tree, and bind
 * resolves each id once and throws on the first that is absent, so a returned binding has every
 * field set.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.common.widget.drag.DragContainer;
import com.dorlenia.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Holds the views of home_topic.
 */
public final class HomeTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final DragContainer dragLayout;

  @NonNull
  public final LinearLayout groupHeader;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final LinearLayout myCircleEntry;

  @NonNull
  public final TextView paperEntry;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchFlipperBinding searchBar;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final RecyclerView topicRecyclerView;

  @NonNull
  public final LinearLayout topicTitleLayout;

  /**
   * Called only from bind once all thirteen lookups have succeeded; the fields are final, so a
   * binding can't be re-pointed at other views.
   */
  private HomeTopicBinding(@NonNull LinearLayout rootView, @NonNull Banner banner, @NonNull NestedScrollView contentLayout, @NonNull DragContainer dragLayout, @NonNull LinearLayout groupHeader, @NonNull TextView groupTitle, @NonNull FrameLayout loadingLayout, @NonNull LinearLayout myCircleEntry, @NonNull TextView paperEntry, @NonNull SmartRefreshLayout refreshLayout, @NonNull SearchFlipperBinding searchBar, @NonNull LinearLayout topBar, @NonNull RecyclerView topicRecyclerView, @NonNull LinearLayout topicTitleLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.contentLayout = contentLayout;
    this.dragLayout = dragLayout;
    this.groupHeader = groupHeader;
    this.groupTitle = groupTitle;
    this.loadingLayout = loadingLayout;
    this.myCircleEntry = myCircleEntry;
    this.paperEntry = paperEntry;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.topBar = topBar;
    this.topicRecyclerView = topicRecyclerView;
    this.topicTitleLayout = topicTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: a given parent only supplies layout params, and attaching is
    // done by hand below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.home_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTopicBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure path: each step stores its id before searching, so
    // breaking out leaves id naming the missing view. Checks run in the order written, so with
    // both banner and top_bar absent the error names banner.
    missingId: {
      id = R.id.banner;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when none
      // has the id; a view with the id but another type fails the assignment with
      // ClassCastException instead.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.content_layout;
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.drag_layout;
      DragContainer dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.group_header;
      LinearLayout groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.my_circle_entry;
      LinearLayout myCircleEntry = ViewBindings.findChildViewById(rootView, id);
      if (myCircleEntry == null) {
        break missingId;
      }

      id = R.id.paper_entry;
      TextView paperEntry = ViewBindings.findChildViewById(rootView, id);
      if (paperEntry == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }
      // The search bar is an included layout, so it is wrapped in its own binding, whose bind
      // checks that layout's children and may throw in turn.
      SearchFlipperBinding searchBar = SearchFlipperBinding.bind(searchBarView);

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topic_recycler_view;
      RecyclerView topicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicRecyclerView == null) {
        break missingId;
      }

      id = R.id.topic_title_layout;
      LinearLayout topicTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new HomeTopicBinding((LinearLayout) rootView, banner, contentLayout, dragLayout, groupHeader, groupTitle, loadingLayout, myCircleEntry, paperEntry, refreshLayout, searchBar, topBar, topicRecyclerView, topicTitleLayout);
    }
    // getResourceName gives the full package:id/name form, so the message names the missing view,
    // for example ending in id/top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
