/*
 * Gives typed access to the eight views of the activity_stamp_picture layout, including its
 * RandomDragTagLayout, under a FrameLayout root. inflate builds the layout and hands its root to
 * bind. bind looks up every required child by ID and either returns a binding holding them all or
 * throws a NullPointerException that names the missing ID, so a caller never receives a binding
 * with an absent view.
 */
package com.dorlenia.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dorlenia.common.widget.stamp.RandomDragTagLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.edit.R;

/** Holds the views of activity_stamp_picture. */
public final class ActivityStampPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RandomDragTagLayout tagLayout;

  @NonNull
  public final View dragMaskView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView addTagButton;

  @NonNull
  public final ImageView directionButton;

  @NonNull
  public final TextView doneButton;

  private ActivityStampPictureBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView, @NonNull RandomDragTagLayout tagLayout, @NonNull View dragMaskView, @NonNull LinearLayout bottomLayout, @NonNull TextView countText, @NonNull TextView addTagButton, @NonNull ImageView directionButton, @NonNull TextView doneButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tagLayout = tagLayout;
    this.dragMaskView = dragMaskView;
    this.bottomLayout = bottomLayout;
    this.countText = countText;
    this.addTagButton = addTagButton;
    this.directionButton = directionButton;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityStampPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStampPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added by addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_stamp_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStampPictureBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it holds the ID of the view that was
    // not found.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the throw.
    // Lookups run in alphabetical order of ID name, so when several views are missing the message
    // names the first of them in that order.
    missingId: {
      id = R.id.add_tag_button;
      TextView addTagButton = ViewBindings.findChildViewById(rootView, id);
      if (addTagButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.direction_button;
      ImageView directionButton = ViewBindings.findChildViewById(rootView, id);
      if (directionButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.drag_mask_view;
      View dragMaskView = ViewBindings.findChildViewById(rootView, id);
      if (dragMaskView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      RandomDragTagLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, for example when bind
      // is given a view from another layout.
      return new ActivityStampPictureBinding((FrameLayout) rootView, imageView, tagLayout, dragMaskView, bottomLayout, countText, addTagButton, directionButton, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
