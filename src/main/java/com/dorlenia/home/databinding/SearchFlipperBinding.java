/*
 * Binds the search_flipper layout, whose top view is a LinearLayout, to fields for two
 * ViewFlippers and two LinearLayouts. inflate builds the tree and calls bind, which finds each
 * child by id in a fixed order. bind either returns a full binding or throws naming the first id
 * it could not find.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;

/**
 * Holds the views of search_flipper: the search bar whose hints flip.
 */
public final class SearchFlipperBinding implements ViewBinding {
  /**
   * Kept private; callers reach the top view through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewFlipper hintFlipper;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final ViewFlipper viewFlipper;

  private SearchFlipperBinding(@NonNull LinearLayout rootView, @NonNull ViewFlipper hintFlipper, @NonNull LinearLayout searchContainer, @NonNull LinearLayout searchLayout, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.hintFlipper = hintFlipper;
    this.searchContainer = searchContainer;
    this.searchLayout = searchLayout;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout params but not attached, so bind gets the root
    // itself; attachToParent then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFlipperBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup skips the return and lands at the throw, with id still
    // holding the missing view. For example, if hint_flipper exists but search_container does not,
    // the message names search_container.
    missingId: {
      id = R.id.hint_flipper;
      ViewFlipper hintFlipper = ViewBindings.findChildViewById(rootView, id);
      if (hintFlipper == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new SearchFlipperBinding((LinearLayout) rootView, hintFlipper, searchContainer, searchLayout, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
