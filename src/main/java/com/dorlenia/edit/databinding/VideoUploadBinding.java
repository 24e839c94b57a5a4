/*
 * Wraps the video_upload layout: a ConstraintLayout root with a cover image, an upload progress
 * bar and text, an upload state button and an edit-cover button. It can be inflated on its own,
 * but EditVideoWorkBinding also calls bind on an included copy of this layout, so the root cast
 * and the lookups here run for that screen too. Every field is set, or bind throws naming the
 * first missing child.
 */
package com.dorlenia.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.edit.R;

/** Holds the views of video_upload. */
public final class VideoUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ProgressBar uploadProgressBar;

  @NonNull
  public final TextView uploadProgressText;

  @NonNull
  public final ImageView uploadStateButton;

  @NonNull
  public final TextView editCoverButton;

  private VideoUploadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage, @NonNull ProgressBar uploadProgressBar, @NonNull TextView uploadProgressText, @NonNull ImageView uploadStateButton, @NonNull TextView editCoverButton) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.uploadProgressBar = uploadProgressBar;
    this.uploadProgressText = uploadProgressText;
    this.uploadStateButton = uploadStateButton;
    this.editCoverButton = editCoverButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.video_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoUploadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cover_image, edit_cover_button, upload_progress_bar, upload_progress_text,
    // upload_state_button. The exception names the first one absent in that order.
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.edit_cover_button;
      TextView editCoverButton = ViewBindings.findChildViewById(rootView, id);
      if (editCoverButton == null) {
        break missingId;
      }

      id = R.id.upload_progress_bar;
      ProgressBar uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      id = R.id.upload_progress_text;
      TextView uploadProgressText = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressText == null) {
        break missingId;
      }

      id = R.id.upload_state_button;
      ImageView uploadStateButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadStateButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. When reached from EditVideoWorkBinding, that means
      // the view with ID video_upload must itself be one.
      return new VideoUploadBinding((ConstraintLayout) rootView, coverImage, uploadProgressBar, uploadProgressText, uploadStateButton, editCoverButton);
    }
    // Because this bind also runs for the included section, the missing ID named here may surface
    // while binding edit_video_work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
