/*
 * Maps the login main layout's views to typed fields: a bottom navigation bar, an add button, a
 * FrameLayout host, a NumberProgressBar and a publish-guide view, all under a RelativeLayout root.
 * inflate builds activity_login_main and delegates to bind, which looks the five children up in
 * order. Any id that does not resolve aborts with an exception naming it. The fields are final and
 * public, and getRoot exposes the RelativeLayout.
 */
package com.dorlenia.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dorlenia.login.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the views of activity_login_main.
 */
public final class ActivityLoginMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bnvMain;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final FrameLayout flHostFragment;

  @NonNull
  public final NumberProgressBar pbCount;

  @NonNull
  public final View viewPublishGuide;

  /**
   * Private constructor; bind is the sole caller and passes only views it has confirmed exist.
   */
  private ActivityLoginMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bnvMain, @NonNull ImageView btnAdd,
      @NonNull FrameLayout flHostFragment, @NonNull NumberProgressBar pbCount,
      @NonNull View viewPublishGuide) {
    this.rootView = rootView;
    this.bnvMain = bnvMain;
    this.btnAdd = btnAdd;
    this.flHostFragment = flHostFragment;
    this.pbCount = pbCount;
    this.viewPublishGuide = viewPublishGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root, not the parent, so bind receives the
    // RelativeLayout it casts below.
    View root = inflater.inflate(R.layout.activity_login_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginMainBinding bind(@NonNull View rootView) {
    int id;
    // Label for the early exit: after a break, id holds the id of the first view that could not be
    // found.
    missingId: {
      id = R.id.bnv_main;
      BottomNavigationView bnvMain = ViewBindings.findChildViewById(rootView, id);
      if (bnvMain == null) {
        break missingId;
      }

      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.fl_host_fragment;
      FrameLayout flHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (flHostFragment == null) {
        break missingId;
      }

      id = R.id.pb_count;
      // The progress bar is a class from the numberprogressbar library; a view with this id but
      // another class fails at this assignment with ClassCastException.
      NumberProgressBar pbCount = ViewBindings.findChildViewById(rootView, id);
      if (pbCount == null) {
        break missingId;
      }

      id = R.id.view_publish_guide;
      // Held as a plain View, so any view type with this id satisfies the lookup.
      View viewPublishGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewPublishGuide == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; the cast fails for any other root.
      return new ActivityLoginMainBinding((RelativeLayout) rootView, bnvMain, btnAdd,
          flHostFragment, pbCount, viewPublishGuide);
    }
    // Only reached on a break; for example, a missing pb_count yields a message ending in that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
