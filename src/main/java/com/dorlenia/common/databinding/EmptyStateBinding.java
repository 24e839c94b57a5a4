/*
 * Binds the layout_common_empty layout, whose LinearLayout root holds a back button, a progress
 * bar and an inner empty view with an image, a text and a login text. bind resolves the six
 * children by id and builds the binding, passing the root for both rootView and emptyLayout. A
 * missing child stops the lookups and raises a NullPointerException naming its id. The inflate
 * overloads create the layout and delegate to bind.
 */
package com.dorlenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.common.R;

/**
 * Binding for layout_common_empty. The empty state; emptyLayout and getRoot() are the same view.
 */
public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView loginButton;

  private EmptyStateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLayout, @NonNull ImageView backButton, @NonNull ProgressBar loadingView, @NonNull LinearLayout emptyView, @NonNull ImageView emptyImage, @NonNull TextView emptyText, @NonNull TextView loginButton) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.backButton = backButton;
    this.loadingView = loadingView;
    this.emptyView = emptyView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when it is given. The view is attached only by the
    // addView below, which requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing.
    int id;
    // Lookups run in field order from back_button to login_button; the first one that returns null
    // leaves its id in id and skips the return.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // emptyView is a separate child found under the root, while emptyLayout is never looked up.
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The root is passed once for each of the two fields, and a root that is not a LinearLayout
      // fails the cast.
      return new EmptyStateBinding((LinearLayout) rootView, (LinearLayout) rootView, backButton, loadingView, emptyView, emptyImage, emptyText, loginButton);
    }
    // The message carries the resource name rather than the number so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
