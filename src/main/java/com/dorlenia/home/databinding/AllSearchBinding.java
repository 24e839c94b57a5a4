/*
 * Binds all_search, a LinearLayout root holding back and scan ImageViews, a search bar, the custom
 * SearchView, a keyword TextView and a content FrameLayout. inflate creates the views and gives
 * the root to bind. bind resolves all seven children by ID in a fixed order and builds the binding
 * only when every one exists; otherwise it throws a NullPointerException with the missing ID's
 * name.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.common.widget.searchview.SearchView;
import com.dorlenia.home.R;

/**
 * Holds the views of all_search: the search bar, the typed-keyword suggestion and the page container (fl).
 */
public final class AllSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView scanButton;

  @NonNull
  public final LinearLayout searchBarLayout;

  @NonNull
  public final TextView searchKeywordText;

  /**
   * This is the SearchView from com.dorlenia.common.widget.searchview, not
   * android.widget.SearchView; the layout must declare that class under search_view.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final LinearLayout suggestionLayout;

  private AllSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull FrameLayout contentLayout, @NonNull ImageView scanButton, @NonNull LinearLayout searchBarLayout, @NonNull TextView searchKeywordText, @NonNull SearchView searchView, @NonNull LinearLayout suggestionLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.scanButton = scanButton;
    this.searchBarLayout = searchBarLayout;
    this.searchKeywordText = searchKeywordText;
    this.searchView = searchView;
    this.suggestionLayout = suggestionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. attachToParent true triggers addView and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.all_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllSearchBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so when a break fires, the code below reports exactly the
    // view that failed.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.scan_button;
      ImageView scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.search_bar_layout;
      LinearLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      id = R.id.search_keyword_text;
      TextView searchKeywordText = ViewBindings.findChildViewById(rootView, id);
      if (searchKeywordText == null) {
        break missingId;
      }

      id = R.id.search_view;
      // The lookup's generic type comes from this variable, so a different class under search_view
      // throws ClassCastException rather than the missing-view error.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.suggestion_layout;
      LinearLayout suggestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestionLayout == null) {
        break missingId;
      }

      // All seven children were found by this point; the root must be a LinearLayout for this
      // cast.
      return new AllSearchBinding((LinearLayout) rootView, backButton, contentLayout, scanButton, searchBarLayout, searchKeywordText, searchView, suggestionLayout);
    }
    // For example, a layout lacking suggestion_layout fails here after the six earlier lookups
    // succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
