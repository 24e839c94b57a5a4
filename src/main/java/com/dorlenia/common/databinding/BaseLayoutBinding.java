/*
 * Binds the common_fragment_base layout: a FrameLayout root holding a content container and a
 * ViewStub for state views. bind looks both up by id and returns the binding, or throws a
 * NullPointerException naming the first one missing. The inflate overloads only create the layout
 * and delegate to bind.
 */
package com.dorlenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.common.R;

/**
 * Binding for common_fragment_base. The fragment frame: the page's content and the empty/no-net stub.
 */
public final class BaseLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ViewStub stateStub;

  private BaseLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentContainer, @NonNull ViewStub stateStub) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.stateStub = stateStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout parameters from parent but is not attached by the inflater. When
    // attachToParent is true it is added here, so parent must then be given.
    View root = inflater.inflate(R.layout.common_fragment_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.state_stub;
      ViewStub stateStub = ViewBindings.findChildViewById(rootView, id);
      if (stateStub == null) {
        break missingId;
      }

      // The root is kept only as rootView, and a bind on a root that is not a FrameLayout fails at
      // this cast.
      return new BaseLayoutBinding((FrameLayout) rootView, contentContainer, stateStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
