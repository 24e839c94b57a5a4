/*
 * Binds the live comments layout: a LinearLayout root holding a tab bar, a RecyclerView, a
 * ViewStub for the empty state and three TextViews. inflate loads the layout and passes its root
 * to bind. bind looks up six children by id in a fixed order and reports the first missing one
 * through a NullPointerException that carries its resource name. llComment is not looked up; it is
 * the root itself, so llComment and getRoot share one object.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.norberex.reuse.R;

public final class CommonFragmentCommentsLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commentsRv;

  @NonNull
  public final TextView count;

  /**
   * A ViewStub inflates only once; this field holds the stub, not the view it later inflates into.
   */
  @NonNull
  public final ViewStub emptyView;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView theEnd;

  @NonNull
  public final TextView tv;

  private CommonFragmentCommentsLiveBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView commentsRv, @NonNull TextView count, @NonNull ViewStub emptyView,
      @NonNull LinearLayout llComment, @NonNull TabLayout tabLayout, @NonNull TextView theEnd,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.commentsRv = commentsRv;
    this.count = count;
    this.emptyView = emptyView;
    this.llComment = llComment;
    this.tabLayout = tabLayout;
    this.theEnd = theEnd;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFragmentCommentsLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFragmentCommentsLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so bind receives this layout's root. When
    // attachToParent is true, the root is then added to parent as its last child.
    View root = inflater.inflate(R.layout.common_fragment_comments_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFragmentCommentsLiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id first, so after a break, id names the view that failed. For
    // example, if count and the_end are both absent, the message names count because it is checked
    // earlier.
    missingId: {
      id = R.id.comments_rv;
      RecyclerView commentsRv = ViewBindings.findChildViewById(rootView, id);
      if (commentsRv == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ViewStub emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // This view is taken from the root by a cast instead of by id, so it needs no null check. A
      // root that is not a LinearLayout throws ClassCastException here, after the first three
      // lookups have succeeded.
      LinearLayout llComment = (LinearLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.the_end;
      TextView theEnd = ViewBindings.findChildViewById(rootView, id);
      if (theEnd == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new CommonFragmentCommentsLiveBinding((LinearLayout) rootView, commentsRv, count,
          emptyView, llComment, tabLayout, theEnd, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name, for example one ending
    // in ":id/tab_layout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
