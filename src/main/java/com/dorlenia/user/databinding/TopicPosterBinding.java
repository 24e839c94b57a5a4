/*
 * Wraps topic_poster: a cover image, a View under prize_header, two RecyclerViews for content and
 * prizes, and three TextViews, under a LinearLayout root. inflate calls bind on the new tree. bind
 * checks seven ids in a fixed order and either builds the instance or throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the topic_poster layout, resolved once in bind.
 */
public final class TopicPosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCover;

  /**
   * A plain View, so callers reach its children only through further lookups on it.
   */
  @NonNull
  public final View prizeHeader;

  /**
   * rvContent and rvPrize are separate lists; each needs its own adapter and layout manager from
   * the caller.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvPrize;

  @NonNull
  public final TextView tvDiscuss;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  private TopicPosterBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCover, @NonNull View prizeHeader, @NonNull RecyclerView rvContent, @NonNull RecyclerView rvPrize, @NonNull TextView tvDiscuss, @NonNull TextView tvSummary, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.prizeHeader = prizeHeader;
    this.rvContent = rvContent;
    this.rvPrize = rvPrize;
    this.tvDiscuss = tvDiscuss;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's top view; attaching, when asked for,
    // follows with the parent's addView.
    View root = inflater.inflate(R.layout.topic_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicPosterBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups follow, and id is set before each one so the error path knows which one
    // failed.
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.prize_header;
      View prizeHeader = ViewBindings.findChildViewById(rootView, id);
      if (prizeHeader == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_prize;
      RecyclerView rvPrize = ViewBindings.findChildViewById(rootView, id);
      if (rvPrize == null) {
        break missingId;
      }

      id = R.id.tv_discuss;
      TextView tvDiscuss = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscuss == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new TopicPosterBinding((LinearLayout) rootView, imgCover, prizeHeader, rvContent, rvPrize, tvDiscuss, tvSummary, tvTitle);
    }
    // For example, if only rv_prize is missing, the three lookups before it succeed, id is
    // R.id.rv_prize at the break, and the message names rv_prize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
