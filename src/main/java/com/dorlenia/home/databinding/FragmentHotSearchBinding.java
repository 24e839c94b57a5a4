/*
 * Binds a scrolling search screen whose NestedScrollView root holds nine required children: five
 * linear layouts, three RecyclerViews and a text view. inflate creates the layout and calls bind,
 * which looks the nine ids up in a fixed order and either returns the binding or throws naming the
 * first id that is missing. The fields are final and point straight at the views, so the binding
 * reflects that one view tree.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;

/**
 * Holds the views of fragment_hot_search: search history, hot terms and hot products.
 */
public final class FragmentHotSearchBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so the top of the bound tree must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView deleteHistoryView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final LinearLayout hotSearchLayout;

  @NonNull
  public final RecyclerView hotSearchRecycler;

  @NonNull
  public final LinearLayout productHotLayout;

  @NonNull
  public final RecyclerView productHotRecycler;

  private FragmentHotSearchBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout contentLayout, @NonNull TextView deleteHistoryView, @NonNull LinearLayout headerLayout, @NonNull LinearLayout historyLayout, @NonNull RecyclerView historyRecycler, @NonNull LinearLayout hotSearchLayout, @NonNull RecyclerView hotSearchRecycler, @NonNull LinearLayout productHotLayout, @NonNull RecyclerView productHotRecycler) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.deleteHistoryView = deleteHistoryView;
    this.headerLayout = headerLayout;
    this.historyLayout = historyLayout;
    this.historyRecycler = historyRecycler;
    this.hotSearchLayout = hotSearchLayout;
    this.hotSearchRecycler = hotSearchRecycler;
    this.productHotLayout = productHotLayout;
    this.productHotRecycler = productHotRecycler;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching follows as a separate step so bind
    // receives the inflated root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotSearchBinding bind(@NonNull View rootView) {
    int id;
    // Before every lookup, id is overwritten, so a break leaves it on the view that failed. The
    // order runs content_layout, delete_history_view, header_layout, history_layout,
    // history_recycler, hot_search_layout, hot_search_recycler, product_hot_layout,
    // product_hot_recycler. If both history_recycler and product_hot_layout are missing,
    // history_recycler is reported and product_hot_layout is never checked.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.delete_history_view;
      TextView deleteHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (deleteHistoryView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.history_recycler;
      RecyclerView historyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (historyRecycler == null) {
        break missingId;
      }

      id = R.id.hot_search_layout;
      LinearLayout hotSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchLayout == null) {
        break missingId;
      }

      id = R.id.hot_search_recycler;
      RecyclerView hotSearchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchRecycler == null) {
        break missingId;
      }

      id = R.id.product_hot_layout;
      LinearLayout productHotLayout = ViewBindings.findChildViewById(rootView, id);
      if (productHotLayout == null) {
        break missingId;
      }

      id = R.id.product_hot_recycler;
      RecyclerView productHotRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productHotRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView.
      return new FragmentHotSearchBinding((NestedScrollView) rootView, contentLayout, deleteHistoryView, headerLayout, historyLayout, historyRecycler, hotSearchLayout, hotSearchRecycler, productHotLayout, productHotRecycler);
    }
    // getResourceName turns the saved int id into its resource name for the message, and the
    // failure surfaces as a NullPointerException rather than a lookup-specific type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
