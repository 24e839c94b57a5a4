/*
 * Wraps one inflated user_profile tree, holding its ConstraintLayout root and four pairs of child
 * views. Each pair is a TextView count and the LinearLayout that contains it. inflate creates the
 * tree from R.layout.user_profile and hands its root to bind. bind resolves all eight children by
 * ID before building the binding, and throws on the first that is absent, so a returned binding
 * always has every field set.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the user_profile layout, resolved once in bind.
 */
public final class UserProfileBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout, the type bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fansCount;

  @NonNull
  public final LinearLayout fansLayout;

  @NonNull
  public final TextView feedCount;

  @NonNull
  public final LinearLayout feedLayout;

  @NonNull
  public final TextView followCount;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final TextView postsCount;

  @NonNull
  public final LinearLayout postsLayout;

  /**
   * Private: bind is the only caller, and it reaches this constructor only when every lookup has
   * returned a view.
   */
  private UserProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fansCount, @NonNull LinearLayout fansLayout, @NonNull TextView feedCount, @NonNull LinearLayout feedLayout, @NonNull TextView followCount, @NonNull LinearLayout followLayout, @NonNull TextView postsCount, @NonNull LinearLayout postsLayout) {
    this.rootView = rootView;
    this.fansCount = fansCount;
    this.fansLayout = fansLayout;
    this.feedCount = feedCount;
    this.feedLayout = feedLayout;
    this.followCount = followCount;
    this.followLayout = followLayout;
    this.postsCount = postsCount;
    this.postsLayout = postsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is created detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the inflated root, not parent; bind relies on that.
    // If attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, and breaks out of this block when nothing is
    // found. The code after the block therefore always knows which ID failed. Lookups run in the
    // order written, so the first missing view is the one reported.
    missingId: {
      id = R.id.fans_count;
      TextView fansCount = ViewBindings.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.fans_layout;
      LinearLayout fansLayout = ViewBindings.findChildViewById(rootView, id);
      if (fansLayout == null) {
        break missingId;
      }

      id = R.id.feed_count;
      TextView feedCount = ViewBindings.findChildViewById(rootView, id);
      if (feedCount == null) {
        break missingId;
      }

      id = R.id.feed_layout;
      LinearLayout feedLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedLayout == null) {
        break missingId;
      }

      id = R.id.follow_count;
      TextView followCount = ViewBindings.findChildViewById(rootView, id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.follow_layout;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.posts_count;
      TextView postsCount = ViewBindings.findChildViewById(rootView, id);
      if (postsCount == null) {
        break missingId;
      }

      id = R.id.posts_layout;
      LinearLayout postsLayout = ViewBindings.findChildViewById(rootView, id);
      if (postsLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; a different root type throws
      // ClassCastException here, after all eight lookups have succeeded.
      return new UserProfileBinding((ConstraintLayout) rootView, fansCount, fansLayout, feedCount, feedLayout, followCount, followLayout, postsCount, postsLayout);
    }
    // getResourceName gives the readable resource name for id, which is then appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
