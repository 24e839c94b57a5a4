/*
 * Binds a layout whose root is itself a TabLayout, so rootView and tabLayout are the same view.
 * bind does no child lookups; it only casts the view it is given.
 */
package com.dorlenia.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.active.R;
import com.google.android.material.tabs.TabLayout;

/** Holds the views of active_layout_tab_bar. */
public final class ActiveTabBarBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  private ActiveTabBarBinding(@NonNull TabLayout rootView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveTabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. Attaching happens afterwards, so inflate returns
    // the TabLayout root itself.
    View root = inflater.inflate(R.layout.active_layout_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveTabBarBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView. A non-null view that is not a TabLayout
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // ActivityPrivateBetaBinding calls this with its tabs include, so that include's root must be
    // a TabLayout.
    return new ActiveTabBarBinding((TabLayout) rootView, (TabLayout) rootView);
  }
}
