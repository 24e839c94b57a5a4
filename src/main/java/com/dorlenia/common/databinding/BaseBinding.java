/*
 * Binds the common_activity_base layout: a LinearLayout root holding the page content container
 * and a ViewStub for state views. inflate creates the layout and hands it to bind. bind checks
 * that both children exist and otherwise throws with the name of the missing id.
 */
package com.dorlenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.common.R;

/**
 * Binding for common_activity_base. The activity frame: title bar, the page's content and the empty/no-net stub.
 */
public final class BaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout centerContainer;

  @NonNull
  public final ViewStub stateStub;

  private BaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull FrameLayout centerContainer, @NonNull ViewStub stateStub) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.centerContainer = centerContainer;
    this.stateStub = stateStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get layout parameters from it;
    // parent.addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.common_activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing.
    int id;
    // center_container is checked before state_stub, so when both are absent the error names
    // center_container.
    missingId: {
      id = R.id.center_container;
      FrameLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.state_stub;
      ViewStub stateStub = ViewBindings.findChildViewById(rootView, id);
      if (stateStub == null) {
        break missingId;
      }

      // rootLayout is the root view itself, so it is not searched for among the children, and both
      // casts require the root to be a LinearLayout.
      return new BaseBinding((LinearLayout) rootView, (LinearLayout) rootView, centerContainer, stateStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
