/*
 * Gives typed access to the play icon, square image and long-image label of the more-picture item
 * layout, whose root is a FrameLayout. inflate builds R.layout.common_item_more_picture and passes
 * it to bind. bind resolves the three children in order and only then creates the instance; the
 * first missing child stops the lookup with a NullPointerException naming its ID.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.reuse.R;
import com.dorlenia.common.widget.SquareImageView;

public final class CommonItemMorePictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  /**
   * The layout must declare square_img as this SquareImageView type, because the generic lookup
   * result is cast to it on assignment in bind.
   */
  @NonNull
  public final SquareImageView squareImg;

  @NonNull
  public final TextView tvLongImg;

  private CommonItemMorePictureBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPlay,
      @NonNull SquareImageView squareImg, @NonNull TextView tvLongImg) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.squareImg = squareImg;
    this.tvLongImg = tvLongImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemMorePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemMorePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.common_item_more_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemMorePictureBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.square_img;
      SquareImageView squareImg = ViewBindings.findChildViewById(rootView, id);
      if (squareImg == null) {
        break missingId;
      }

      id = R.id.tv_long_img;
      TextView tvLongImg = ViewBindings.findChildViewById(rootView, id);
      if (tvLongImg == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the layout root to be one; another root type throws
      // ClassCastException.
      return new CommonItemMorePictureBinding((FrameLayout) rootView, ivPlay, squareImg, tvLongImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
