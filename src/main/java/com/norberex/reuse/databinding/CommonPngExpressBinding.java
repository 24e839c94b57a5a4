/*
 * Binds a layout that consists of a single ImageView, so the root and ivPng are the same object.
 * bind needs no child lookup: it checks for null, casts the given view and stores it in both
 * fields. The inflate overloads feed it the freshly inflated root.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norberex.reuse.R;

import androidx.viewbinding.ViewBinding;

public final class CommonPngExpressBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivPng;

  private CommonPngExpressBinding(@NonNull ImageView rootView, @NonNull ImageView ivPng) {
    this.rootView = rootView;
    this.ivPng = ivPng;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPngExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPngExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_png_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPngExpressBinding bind(@NonNull View rootView) {
    // This explicit check gives a named NullPointerException even though the parameter is
    // annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting instead of searching by ID means a view that is not an ImageView fails here with
    // ClassCastException.
    ImageView ivPng = (ImageView) rootView;

    return new CommonPngExpressBinding((ImageView) rootView, ivPng);
  }
}
