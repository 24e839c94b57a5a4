/*
 * Binds the refresh_header layout, a FrameLayout root holding one image view, iv_refresh_anim.
 * inflate creates the layout and hands it to bind. bind returns the binding, or throws a
 * NullPointerException with that id's resource name when the image is absent.
 */
package com.dorlenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.common.R;

/**
 * Binding for refresh_header.
 */
public final class RefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRefreshAnim;

  private RefreshHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRefreshAnim) {
    this.rootView = rootView;
    this.ivRefreshAnim = ivRefreshAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters for the root; attaching, when asked for, is done by
    // addView below and needs parent to exist.
    View root = inflater.inflate(R.layout.refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshHeaderBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_refresh_anim;
      ImageView ivRefreshAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshAnim == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new RefreshHeaderBinding((FrameLayout) rootView, ivRefreshAnim);
    }
    // Only one lookup precedes this, so the name is always that of iv_refresh_anim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
