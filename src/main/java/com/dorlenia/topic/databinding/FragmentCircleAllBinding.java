/*
 * Binds a layout holding a search view and two recycler views named for categories and circles.
 * bind finds the three children by ID and throws an exception naming the first absent one;
 * otherwise it returns a binding whose root LinearLayout is exposed twice. The private rootView_
 * backs getRoot, and the public rootView field holds the same object, so both names reach one
 * view.
 */
package com.dorlenia.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.common.widget.searchview.SearchView;
import com.dorlenia.topic.R;

/** Holds the views of topic_fragment_circle_all. */
public final class FragmentCircleAllBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private field distinct from the public rootView field; bind
   * assigns the same root to both.
   */
  @NonNull
  private final LinearLayout rootView_;

  /**
   * Same instance that getRoot() returns, so changing properties through either reference affects
   * the one view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvCircle;

  private FragmentCircleAllBinding(@NonNull LinearLayout rootView_, @NonNull LinearLayout rootView, @NonNull SearchView searchView, @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvCircle) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.searchView = searchView;
    this.rvCategory = rvCategory;
    this.rvCircle = rvCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentCircleAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircleAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_fragment_circle_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircleAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks go rv_category, rv_circle, search_view, and the first null ends the block with
      // id naming that view.
      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_circle;
      RecyclerView rvCircle = ViewBindings.findChildViewById(rootView, id);
      if (rvCircle == null) {
        break missingId;
      }

      id = R.id.search_view;
      // SearchView here is the app's common widget class, not the Android platform class, so the
      // view in the XML must be that type.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root LinearLayout cast fills both rootView_ and rootView; a root of another type
      // throws ClassCastException.
      return new FragmentCircleAllBinding((LinearLayout) rootView, (LinearLayout) rootView, searchView, rvCategory, rvCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
