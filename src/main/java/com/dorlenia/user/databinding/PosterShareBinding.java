/*
 * Inflates or wraps the poster_share layout and resolves its ten child views into final public
 * fields, so callers reach them without repeated lookups. Both inflate overloads end in bind, and
 * bind is the only path to the private constructor, so a built instance never holds a null view.
 * If a view is missing or the root is not a LinearLayout, bind throws rather than returning a
 * partly filled object.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the poster_share layout, resolved once in bind.
 */
public final class PosterShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, so the view under fl_poster must be one; bind assigns its lookup result to
   * this type and fails with a ClassCastException otherwise.
   */
  @NonNull
  public final LinearLayout flPoster;

  /**
   * The iv_back id is also looked up by TitleBarBinding and ToolbarBinding; each lookup searches
   * only under its own root view, so the shared id does not clash.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout posterContainer;

  @NonNull
  public final FrameLayout posterView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvSavePoster;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvWechatMoments;

  @NonNull
  public final TextView tvWeibo;

  private PosterShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flPoster, @NonNull ImageView ivBack, @NonNull FrameLayout posterContainer, @NonNull FrameLayout posterView, @NonNull TextView tvCopy, @NonNull TextView tvQq, @NonNull TextView tvSavePoster, @NonNull TextView tvWechat, @NonNull TextView tvWechatMoments, @NonNull TextView tvWeibo) {
    this.rootView = rootView;
    this.flPoster = flPoster;
    this.ivBack = ivBack;
    this.posterContainer = posterContainer;
    this.posterView = posterView;
    this.tvCopy = tvCopy;
    this.tvQq = tvQq;
    this.tvSavePoster = tvSavePoster;
    this.tvWechat = tvWechat;
    this.tvWechatMoments = tvWechatMoments;
    this.tvWeibo = tvWeibo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are dropped until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so attaching happens in the next step; this keeps root as the
    // layout's own top view rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.poster_share, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a parent, since a null parent here throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterShareBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks straight to the error path. id is set before each lookup, so after a
    // break it holds the id that was not found. Lookups run in this fixed order, so when several
    // views are missing only the first is reported.
    missingId: {
      id = R.id.fl_poster;
      LinearLayout flPoster = ViewBindings.findChildViewById(rootView, id);
      if (flPoster == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.poster_container;
      FrameLayout posterContainer = ViewBindings.findChildViewById(rootView, id);
      if (posterContainer == null) {
        break missingId;
      }

      id = R.id.poster_view;
      FrameLayout posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_save_poster;
      TextView tvSavePoster = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePoster == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.tv_wechat_moments;
      TextView tvWechatMoments = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatMoments == null) {
        break missingId;
      }

      id = R.id.tv_weibo;
      TextView tvWeibo = ViewBindings.findChildViewById(rootView, id);
      if (tvWeibo == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout; any other root type throws a
      // ClassCastException here, even after all ten lookups have succeeded.
      return new PosterShareBinding((LinearLayout) rootView, flPoster, ivBack, posterContainer, posterView, tvCopy, tvQq, tvSavePoster, tvWechat, tvWechatMoments, tvWeibo);
    }
    // Example: if tv_qq is absent, id equals R.id.tv_qq at the break, and getResourceName turns it
    // into a name of the form package:id/tv_qq for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
