/*
 * Binds the views of the topic manager list layout to typed fields so callers do not look them up
 * again. inflate builds the view tree from the layout resource and hands it to bind. bind finds
 * each required child by ID, then either returns a fully filled binding or throws an exception
 * naming the first missing ID. The root is itself a SmartRefreshLayout and is exposed both through
 * getRoot and through the refreshLayout field. All fields are final and are set once by the
 * private constructor, so a binding does not change after bind returns.
 */
package com.dorlenia.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.topic.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Holds the views of topic_activity_topic_manager_list. */
public final class ActivityTopicManagerListBinding implements ViewBinding {
  /**
   * Same object as refreshLayout, because bind passes the cast root for both arguments.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView ivTopicAdvert;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvTopicJoinedNum;

  @NonNull
  public final TextView tvTopicSummary;

  @NonNull
  public final TextView tvMasterTitle;

  @NonNull
  public final TextView tvMasterBtn;

  @NonNull
  public final RecyclerView rvMaster;

  @NonNull
  public final TextView tvManagerTitle;

  @NonNull
  public final RecyclerView rvManager;

  /**
   * Only bind calls this constructor. Several arguments share the TextView type, so a swapped
   * argument would still compile but would bind the wrong views to these fields.
   */
  private ActivityTopicManagerListBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView ivTopicAdvert, @NonNull TextView tvTopicName, @NonNull TextView tvTopicJoinedNum, @NonNull TextView tvTopicSummary, @NonNull TextView tvMasterTitle, @NonNull TextView tvMasterBtn, @NonNull RecyclerView rvMaster, @NonNull TextView tvManagerTitle, @NonNull RecyclerView rvManager) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.ivTopicAdvert = ivTopicAdvert;
    this.tvTopicName = tvTopicName;
    this.tvTopicJoinedNum = tvTopicJoinedNum;
    this.tvTopicSummary = tvTopicSummary;
    this.tvMasterTitle = tvMasterTitle;
    this.tvMasterBtn = tvMasterBtn;
    this.rvMaster = rvMaster;
    this.tvManagerTitle = tvManagerTitle;
    this.rvManager = rvManager;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes from the XML are not resolved
   * against any container, and nothing is attached.
   */
  @NonNull
  public static ActivityTopicManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout parameters for the root; attachment is
    // done separately below. Passing true for attachToParent with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.topic_activity_topic_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicManagerListBinding bind(@NonNull View rootView) {
    // Holds the ID currently being checked, so the failure path after the block can name whichever
    // view was missing.
    int id;
    // The checks run in ID-name order, and the first null breaks out and skips all later lookups.
    // For example, if both tv_topic_name and tv_topic_summary are absent, only tv_topic_name is
    // reported.
    missingId: {
      id = R.id.iv_topic_advert;
      // findChildViewById searches the views beneath rootView, not rootView itself.
      ImageView ivTopicAdvert = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicAdvert == null) {
        break missingId;
      }

      id = R.id.rv_manager;
      RecyclerView rvManager = ViewBindings.findChildViewById(rootView, id);
      if (rvManager == null) {
        break missingId;
      }

      id = R.id.rv_master;
      RecyclerView rvMaster = ViewBindings.findChildViewById(rootView, id);
      if (rvMaster == null) {
        break missingId;
      }

      id = R.id.tv_manager_title;
      TextView tvManagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerTitle == null) {
        break missingId;
      }

      id = R.id.tv_master_btn;
      TextView tvMasterBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterBtn == null) {
        break missingId;
      }

      id = R.id.tv_master_title;
      TextView tvMasterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic_joined_num;
      TextView tvTopicJoinedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicJoinedNum == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.tv_topic_summary;
      TextView tvTopicSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicSummary == null) {
        break missingId;
      }

      // Casts rootView to SmartRefreshLayout, so binding a view of any other type throws
      // ClassCastException. The same root fills both the private root and refreshLayout.
      return new ActivityTopicManagerListBinding((SmartRefreshLayout) rootView, (SmartRefreshLayout) rootView, ivTopicAdvert, tvTopicName, tvTopicJoinedNum, tvTopicSummary, tvMasterTitle, tvMasterBtn, rvMaster, tvManagerTitle, rvManager);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
