/*
 * Binds active_layout_wish, a LinearLayout root with wish, time, countdown and tips texts and a
 * RecyclerView. bind requires all five children. TopicActiveHeaderBinding also calls bind on its
 * wish_layout child, so these checks apply inside that header too.
 */
package com.dorlenia.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.active.R;

/** Holds the views of active_layout_wish. */
public final class WishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, because bind passes rootView twice.
   */
  @NonNull
  public final LinearLayout wishContainer;

  @NonNull
  public final TextView wishText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView tipsView;

  @NonNull
  public final RecyclerView wishRecycler;

  private WishBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout wishContainer, @NonNull TextView wishText, @NonNull TextView timeText, @NonNull TextView countdownText, @NonNull TextView tipsView, @NonNull RecyclerView wishRecycler) {
    this.rootView = rootView;
    this.wishContainer = wishContainer;
    this.wishText = wishText;
    this.timeText = timeText;
    this.countdownText = countdownText;
    this.tipsView = tipsView;
    this.wishRecycler = wishRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_layout_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishBinding bind(@NonNull View rootView) {
    // id records the id under lookup, so the message after the block names the first missing
    // child. Lookups run countdown_text, time_text, tips_view, wish_recycler, wish_text.
    int id;
    missingId: {
      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tips_view;
      TextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.wish_recycler;
      RecyclerView wishRecycler = ViewBindings.findChildViewById(rootView, id);
      if (wishRecycler == null) {
        break missingId;
      }

      id = R.id.wish_text;
      TextView wishText = ViewBindings.findChildViewById(rootView, id);
      if (wishText == null) {
        break missingId;
      }

      // Constructor argument order differs from lookup order, but each found view goes to its
      // matching field. The root cast throws ClassCastException if the root is not a LinearLayout.
      return new WishBinding((LinearLayout) rootView, (LinearLayout) rootView, wishText, timeText, countdownText, tipsView, wishRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
