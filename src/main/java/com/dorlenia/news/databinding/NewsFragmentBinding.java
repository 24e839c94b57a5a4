/*
 * Binds the news_fragment layout: a title bar with search and mark-all-read icons, a notification
 * banner with open and close controls, an embedded header block and a refreshable swipe list.
 * inflate creates the view and hands it to bind; bind finds each child by id and builds the
 * binding only when every one is present, otherwise it throws naming the first absent id. The
 * header is not kept as a plain view but wrapped in its own NewsHeaderBinding, so its rows are
 * reached through newsHeader.
 */
package com.dorlenia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.news.R;
import com.dorlenia.news.databinding.NewsHeaderBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class NewsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView searchFriend;

  @NonNull
  public final ImageView allRead;

  @NonNull
  public final LinearLayout notificationBanner;

  @NonNull
  public final TextView openNotification;

  @NonNull
  public final ImageView closeNotification;

  /**
   * A nested binding, not a view; its root is the view with id news_header and its fields are that
   * block's rows.
   */
  @NonNull
  public final NewsHeaderBinding newsHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  private NewsFragmentBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout titleBar, @NonNull ImageView searchFriend, @NonNull ImageView allRead, @NonNull LinearLayout notificationBanner, @NonNull TextView openNotification, @NonNull ImageView closeNotification, @NonNull NewsHeaderBinding newsHeader, @NonNull SmartRefreshLayout refreshLayout, @NonNull SwipeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.searchFriend = searchFriend;
    this.allRead = allRead;
    this.notificationBanner = notificationBanner;
    this.openNotification = openNotification;
    this.closeNotification = closeNotification;
    this.newsHeader = newsHeader;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here; when attachToParent is true the root is added with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.news_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.all_read;
      ImageView allRead = ViewBindings.findChildViewById(rootView, id);
      if (allRead == null) {
        break missingId;
      }

      id = R.id.close_notification;
      ImageView closeNotification = ViewBindings.findChildViewById(rootView, id);
      if (closeNotification == null) {
        break missingId;
      }

      id = R.id.news_header;
      // Looked up as a plain View because NewsHeaderBinding.bind takes care of its inner type and
      // children.
      View newsHeader = ViewBindings.findChildViewById(rootView, id);
      if (newsHeader == null) {
        break missingId;
      }
      // Binding the header here means a header missing one of its own children throws from
      // NewsHeaderBinding.bind, naming that inner id, before the later lookups in this method run.
      NewsHeaderBinding binding_newsHeader = NewsHeaderBinding.bind(newsHeader);

      id = R.id.notification_banner;
      LinearLayout notificationBanner = ViewBindings.findChildViewById(rootView, id);
      if (notificationBanner == null) {
        break missingId;
      }

      id = R.id.open_notification;
      TextView openNotification = ViewBindings.findChildViewById(rootView, id);
      if (openNotification == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_friend;
      ImageView searchFriend = ViewBindings.findChildViewById(rootView, id);
      if (searchFriend == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top element is one; any other type
      // fails here with ClassCastException.
      return new NewsFragmentBinding((LinearLayout) rootView, titleBar, searchFriend, allRead, notificationBanner, openNotification, closeNotification, binding_newsHeader, refreshLayout, recyclerView);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
