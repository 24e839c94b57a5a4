/*
 * Binds a user-list fragment layout: a LinearLayout root holding a horizontal RecyclerView and an
 * included refresh-list layout from the common module. The inflate overloads load the layout and
 * hand the root to bind. bind requires both IDs and wraps the include in AllCircleListBinding. A
 * missing ID ends in a NullPointerException naming that ID.
 */
package com.dorlenia.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.active.R;
import com.dorlenia.common.databinding.AllCircleListBinding;

/** Holds the views of active_fragment_activity_user. */
public final class FragmentActivityUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView horizontalList;

  /**
   * This field holds a binding from the common module, not a view. The included view is reached
   * through its getRoot().
   */
  @NonNull
  public final AllCircleListBinding layoutRefreshList;

  private FragmentActivityUserBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView horizontalList, @NonNull AllCircleListBinding layoutRefreshList) {
    this.rootView = rootView;
    this.horizontalList = horizontalList;
    this.layoutRefreshList = layoutRefreshList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params; when attachToParent is true the root is added with
   * addView, so a parent is required then.
   */
  @NonNull
  public static FragmentActivityUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_fragment_activity_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.horizontal_list;
      RecyclerView horizontalList = ViewBindings.findChildViewById(rootView, id);
      if (horizontalList == null) {
        break missingId;
      }

      id = R.id.layout_refresh_list;
      // The include is found by its own ID on the outer layout as a plain View. Only after that
      // check is the view handed to AllCircleListBinding.bind.
      View layoutRefreshListView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefreshListView == null) {
        break missingId;
      }
      AllCircleListBinding layoutRefreshList = AllCircleListBinding.bind(layoutRefreshListView);

      // The root cast assumes a LinearLayout root, matching the field type.
      return new FragmentActivityUserBinding((LinearLayout) rootView, horizontalList, layoutRefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
