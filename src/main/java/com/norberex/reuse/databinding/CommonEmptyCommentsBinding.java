/*
 * Binds the empty-comments layout, whose root is a NestedScrollView holding one required TextView.
 * inflate loads the layout and forwards its root to bind, which looks the text view up by id and
 * throws if it is absent, so every instance carries both views.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.reuse.R;

public final class CommonEmptyCommentsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView emptyTv;

  private CommonEmptyCommentsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView emptyTv) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEmptyCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEmptyCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done separately below so bind gets this
    // layout's root instead of the parent.
    View root = inflater.inflate(R.layout.common_empty_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEmptyCommentsBinding bind(@NonNull View rootView) {
    // With a single required view, no labeled block is needed and the failure path is written
    // inline.
    int id = R.id.empty_tv;
    TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
    if (emptyTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a NestedScrollView; any other root type throws ClassCastException.
    return new CommonEmptyCommentsBinding((NestedScrollView) rootView, emptyTv);
  }
}
