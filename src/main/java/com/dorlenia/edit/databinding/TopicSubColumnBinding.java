/*
 * Wraps the topic_sub_column layout, a LinearLayout root around one RecyclerView. inflate builds
 * the tree, and bind resolves the list by ID or throws.
 */
package com.dorlenia.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.edit.R;

/** Holds the views of topic_sub_column. */
public final class TopicSubColumnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSubColumn;

  private TopicSubColumnBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSubColumn) {
    this.rootView = rootView;
    this.rvSubColumn = rvSubColumn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicSubColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicSubColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.topic_sub_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicSubColumnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_sub_column;
      RecyclerView rvSubColumn = ViewBindings.findChildViewById(rootView, id);
      if (rvSubColumn == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails on this cast with a ClassCastException.
      return new TopicSubColumnBinding((LinearLayout) rootView, rvSubColumn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
