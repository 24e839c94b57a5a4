/*
 * Typed wrapper around the loading layout's FrameLayout root and nothing else. inflate produces
 * the tree from activity_loading; bind validates the root and wraps it, and getRoot returns that
 * same view.
 */
package com.dorlenia.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.login.R;

/**
 * Holds the views of activity_loading.
 */
public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so a null root is the one failure reported, as
    // NullPointerException("rootView").
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a FrameLayout; any other type fails this cast.
    return new ActivityLoadingBinding((FrameLayout) rootView);
  }
}
