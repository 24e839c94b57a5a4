/*
 * Holds typed references to the views of one layout: a LinearLayout root with a FrameLayout and
 * two TextViews below it. inflate passes the built tree to bind, which requires all three children
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.dorlenia.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.active.R;

/** Holds the views of active_fragment_header_flow. */
public final class ActiveHeaderFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentCountView;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final FrameLayout container;

  private ActiveHeaderFlowBinding(@NonNull LinearLayout rootView, @NonNull TextView contentCountView, @NonNull TextView sortText, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.contentCountView = contentCountView;
    this.sortText = sortText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveHeaderFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveHeaderFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params. Passing false makes inflate return the
    // layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.active_fragment_header_flow, parent, false);
    // When this is true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveHeaderFlowBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the code after the block can report the one that
    // failed.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_count_view;
      TextView contentCountView = ViewBindings.findChildViewById(rootView, id);
      if (contentCountView == null) {
        break missingId;
      }

      id = R.id.sort_text;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      // The constructor takes contentCountView, sortText, container, which differs from lookup
      // order. Both text views share a type, so swapping them would still compile.
      return new ActiveHeaderFlowBinding((LinearLayout) rootView, contentCountView, sortText, container);
    }
    // E.g. a layout without sort_text passes the first two lookups and breaks at the third, so the
    // message names sort_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
