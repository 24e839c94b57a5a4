/*
 * Wraps the edit_picture layout as a ViewBinding with a FrameLayout root. inflate creates the view
 * tree and hands it to bind. bind looks up the five required child views by ID and keeps them in
 * public final fields. Both paths either return a binding whose fields are all set or throw, so no
 * field is ever left null.
 */
package com.dorlenia.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.TextView;
import com.youth.banner.Banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.edit.R;

/** Holds the views of edit_picture. */
public final class EditPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout stampLayout;

  @NonNull
  public final TextView cropButton;

  @NonNull
  public final TextView filterButton;

  @NonNull
  public final TextView stampButton;

  private EditPictureBinding(@NonNull FrameLayout rootView, @NonNull Banner banner, @NonNull FrameLayout stampLayout, @NonNull TextView cropButton, @NonNull TextView filterButton, @NonNull TextView stampButton) {
    this.rootView = rootView;
    this.banner = banner;
    this.stampLayout = stampLayout;
    this.cropButton = cropButton;
    this.filterButton = filterButton;
    this.stampButton = stampButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it. Attaching is always
    // false here and is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPictureBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. Because id always
    // holds the last ID tried, the exception names the first missing view in the order banner,
    // crop_button, filter_button, stamp_button, stamp_layout.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.crop_button;
      TextView cropButton = ViewBindings.findChildViewById(rootView, id);
      if (cropButton == null) {
        break missingId;
      }

      id = R.id.filter_button;
      TextView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.stamp_button;
      TextView stampButton = ViewBindings.findChildViewById(rootView, id);
      if (stampButton == null) {
        break missingId;
      }

      id = R.id.stamp_layout;
      FrameLayout stampLayout = ViewBindings.findChildViewById(rootView, id);
      if (stampLayout == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout, so binding a tree whose root is another type fails
      // here with a ClassCastException.
      return new EditPictureBinding((FrameLayout) rootView, banner, stampLayout, cropButton, filterButton, stampButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
