/*
 * Binds activity_recommend_dynamic, a FrameLayout root with one required FrameLayout child,
 * fragment_container. inflate builds the tree, and bind looks that child up, throwing a
 * NullPointerException with its resource name when it is absent.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;

/**
 * Holds the views of activity_recommend_dynamic: the feed's container.
 */
public final class ActivityRecommendDynamicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityRecommendDynamicBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by hand afterwards. parent only supplies layout
    // params unless attachToParent is true, and then it must be non-null.
    View root = inflater.inflate(R.layout.activity_recommend_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendDynamicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      // findChildViewById searches the root's children and their descendants, so a root that
      // itself carries fragment_container does not count as a match.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. The root and the fragment container are always two
      // separate views.
      return new ActivityRecommendDynamicBinding((FrameLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
