/*
 * Binds the end-of-comments item layout: a LinearLayout root and one TextView found by id. bind
 * exposes the root through both getRoot and the llComment field. It throws NullPointerException
 * with the resource name when the_end is absent.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.reuse.R;

public final class CommonItemCommentsEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final TextView theEnd;

  private CommonItemCommentsEndBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llComment, @NonNull TextView theEnd) {
    this.rootView = rootView;
    this.llComment = llComment;
    this.theEnd = theEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemCommentsEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemCommentsEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added explicitly below so bind always
    // receives this layout's root.
    View root = inflater.inflate(R.layout.common_item_comments_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemCommentsEndBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a root of the wrong type throws ClassCastException
    // before a missing the_end could be reported.
    LinearLayout llComment = (LinearLayout) rootView;

    int id = R.id.the_end;
    TextView theEnd = ViewBindings.findChildViewById(rootView, id);
    if (theEnd == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CommonItemCommentsEndBinding((LinearLayout) rootView, llComment, theEnd);
  }
}
