/*
 * Gives typed access to the cover image and tag text of the square-grid item layout, whose root is
 * a ConstraintLayout. The inflate overloads build R.layout.common_item_square_grid and pass it to
 * bind. bind finds cover_img, then tag, and constructs the binding only if both exist; otherwise
 * it throws, naming the first missing ID.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.reuse.R;
import com.dorlenia.common.widget.SquareImageView;

public final class CommonItemSquareGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareImageView coverImg;

  @NonNull
  public final TextView tag;

  private CommonItemSquareGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareImageView coverImg, @NonNull TextView tag) {
    this.rootView = rootView;
    this.coverImg = coverImg;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemSquareGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemSquareGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_item_square_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout missing either view fails right at
    // inflation rather than when a field is first used.
    return bind(root);
  }

  @NonNull
  public static CommonItemSquareGridBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.cover_img;
      SquareImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; another root type
      // throws ClassCastException.
      return new CommonItemSquareGridBinding((ConstraintLayout) rootView, coverImg, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
