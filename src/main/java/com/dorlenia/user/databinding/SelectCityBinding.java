/*
 * Wraps the user_select_city layout, exposing a RecyclerView under city_recycler_view and a View
 * under select_city_binding beside the LinearLayout root. inflate reads the layout and delegates
 * to bind, which fails with a NullPointerException naming the first missing id. The class name and
 * the layout resource name differ, so edits belong in user_select_city.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the user_select_city layout, resolved once in bind.
 */
public final class SelectCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View SelectCityBinding;

  /**
   * Nothing here sets an adapter or layout manager; the caller must supply both before the list
   * shows items.
   */
  @NonNull
  public final RecyclerView cityRecyclerView;

  private SelectCityBinding(@NonNull LinearLayout rootView, @NonNull View SelectCityBinding, @NonNull RecyclerView cityRecyclerView) {
    this.rootView = rootView;
    this.SelectCityBinding = SelectCityBinding;
    this.cityRecyclerView = cityRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_select_city, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCityBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order, and id keeps the last one tried for the error message.
    missingId: {
      id = R.id.select_city_binding;
      View SelectCityBinding = ViewBindings.findChildViewById(rootView, id);
      if (SelectCityBinding == null) {
        break missingId;
      }

      id = R.id.city_recycler_view;
      RecyclerView cityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cityRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws a ClassCastException.
      return new SelectCityBinding((LinearLayout) rootView, SelectCityBinding, cityRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
