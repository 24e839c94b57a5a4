/*
 * Binds the activity_forward layout to typed fields. Both inflate methods build the view tree and
 * pass its root to bind. bind finds the four required children by ID and only then calls the
 * private constructor, so no instance exists with a null field. A missing view ends in a
 * NullPointerException instead.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;

/**
 * Holds the views of activity_forward.
 */
public final class ActivityForwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText forwardEdit;

  @NonNull
  public final ImageView originCover;

  @NonNull
  public final TextView originName;

  @NonNull
  public final TextView originTitle;

  private ActivityForwardBinding(@NonNull LinearLayout rootView, @NonNull EditText forwardEdit, @NonNull ImageView originCover, @NonNull TextView originName, @NonNull TextView originTitle) {
    this.rootView = rootView;
    this.forwardEdit = forwardEdit;
    this.originCover = originCover;
    this.originName = originName;
    this.originTitle = originTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout params. The
    // addView below attaches the view when asked, and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForwardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. When a view is missing, the break leaves
    // id holding that first missing ID for the message, and later IDs are never checked.
    missingId: {
      id = R.id.forward_edit;
      EditText forwardEdit = ViewBindings.findChildViewById(rootView, id);
      if (forwardEdit == null) {
        break missingId;
      }

      id = R.id.origin_cover;
      ImageView originCover = ViewBindings.findChildViewById(rootView, id);
      if (originCover == null) {
        break missingId;
      }

      id = R.id.origin_name;
      TextView originName = ViewBindings.findChildViewById(rootView, id);
      if (originName == null) {
        break missingId;
      }

      id = R.id.origin_title;
      TextView originTitle = ViewBindings.findChildViewById(rootView, id);
      if (originTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind only works on a tree whose root is a
      // LinearLayout; any other root type throws ClassCastException here.
      return new ActivityForwardBinding((LinearLayout) rootView, forwardEdit, originCover, originName, originTitle);
    }
    // getResourceName gives the package-qualified name, so a missing origin_name produces a
    // message ending in ":id/origin_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
