/*
 * Binds the find screen's LinearLayout root and its one required child, the search flipper, which
 * is wrapped in its own nested binding. bind finds the flipper by id, delegates to
 * SearchFlipperBinding.bind for its contents and throws with the id's name if the flipper itself
 * is absent.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;

/**
 * Holds the views of fragment_find: search bar and the column container (layout_judge_recycle).
 */
public final class FragmentFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchFlipperBinding searchFlipper;

  private FragmentFindBinding(@NonNull LinearLayout rootView, @NonNull SearchFlipperBinding searchFlipper) {
    this.rootView = rootView;
    this.searchFlipper = searchFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so bind receives the inflated root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_flipper;
      View searchFlipperView = ViewBindings.findChildViewById(rootView, id);
      if (searchFlipperView == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight out of this method, bypassing the
      // message below.
      SearchFlipperBinding searchFlipper = SearchFlipperBinding.bind(searchFlipperView);

      return new FragmentFindBinding((LinearLayout) rootView, searchFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
