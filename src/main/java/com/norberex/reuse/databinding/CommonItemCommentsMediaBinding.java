/*
 * Binds the comment media item layout, a ConstraintLayout root with three ImageViews and one
 * TextView. inflate loads the layout and passes its root to bind. bind finds the four children by
 * id in field order and either builds the holder or throws a NullPointerException naming the first
 * id it could not find. Every field is final, so a binding always refers to the views present when
 * it was created.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.reuse.R;

public final class CommonItemCommentsMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mediaImg;

  @NonNull
  public final ImageView mediaPlay;

  @NonNull
  public final ImageView mediaRemove;

  @NonNull
  public final TextView mediaTag;

  private CommonItemCommentsMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mediaImg, @NonNull ImageView mediaPlay, @NonNull ImageView mediaRemove,
      @NonNull TextView mediaTag) {
    this.rootView = rootView;
    this.mediaImg = mediaImg;
    this.mediaPlay = mediaPlay;
    this.mediaRemove = mediaRemove;
    this.mediaTag = mediaTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemCommentsMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemCommentsMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so the returned view is this layout's root;
    // attaching, if requested, follows as a separate addView.
    View root = inflater.inflate(R.layout.common_item_comments_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemCommentsMediaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup and read only after a break, so it always names the view
    // that failed. For example, if media_play and media_tag are both absent, the message names
    // media_play.
    missingId: {
      id = R.id.media_img;
      ImageView mediaImg = ViewBindings.findChildViewById(rootView, id);
      if (mediaImg == null) {
        break missingId;
      }

      id = R.id.media_play;
      ImageView mediaPlay = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlay == null) {
        break missingId;
      }

      id = R.id.media_remove;
      ImageView mediaRemove = ViewBindings.findChildViewById(rootView, id);
      if (mediaRemove == null) {
        break missingId;
      }

      id = R.id.media_tag;
      TextView mediaTag = ViewBindings.findChildViewById(rootView, id);
      if (mediaTag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all four lookups have succeeded.
      return new CommonItemCommentsMediaBinding((ConstraintLayout) rootView, mediaImg, mediaPlay,
          mediaRemove, mediaTag);
    }
    // getResourceName gives "package:type/entry" text, so the message ends with something like
    // ":id/media_tag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
