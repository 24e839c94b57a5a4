/*
 * Binds a layout made of a single FrameLayout, exposed both through getRoot and as
 * fragmentContainer. No child lookups are needed: bind only checks for null and wraps the root.
 */
package com.dorlenia.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.topic.R;

/** Holds the views of topic_activity_my_circle. */
public final class MyCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the private root, since bind passes rootView for both arguments.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private MyCircleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_activity_my_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCircleBinding bind(@NonNull View rootView) {
    // Java lets null pass a cast, so without this check the binding would hold null in both
    // NonNull fields, because nothing else here touches rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root view that is not a FrameLayout throws ClassCastException here.
    return new MyCircleBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
