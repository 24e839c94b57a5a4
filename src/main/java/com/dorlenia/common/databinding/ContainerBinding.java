/*
 * Binds the common_container layout, whose FrameLayout root holds one child with id refresh_list
 * that is itself bound as an AllCircleListBinding. inflate creates the layout and passes the root
 * to bind, which throws when refresh_list is absent.
 */
package com.dorlenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.common.R;

/**
 * Binding for common_container. A page holding one refreshable list.
 */
public final class ContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AllCircleListBinding refreshList;

  private ContainerBinding(@NonNull FrameLayout rootView, @NonNull AllCircleListBinding refreshList) {
    this.rootView = rootView;
    this.refreshList = refreshList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.refresh_list;
      // The child is looked up as a plain View because its own binding, not this class, holds the
      // typed views under it.
      View refreshListView = ViewBindings.findChildViewById(rootView, id);
      if (refreshListView == null) {
        break missingId;
      }
      // The block here reports only the absence of refresh_list itself; what happens inside the
      // nested bind is up to AllCircleListBinding.
      AllCircleListBinding refreshList = AllCircleListBinding.bind(refreshListView);

      return new ContainerBinding((FrameLayout) rootView, refreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
