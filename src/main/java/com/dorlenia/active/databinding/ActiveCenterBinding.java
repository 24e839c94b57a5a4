/*
 * Holds typed references to the views of one layout whose root is a LinearLayout. Either inflate
 * overload builds the tree and passes its root to bind. bind looks up five required children by id
 * and throws a NullPointerException naming the first id it cannot find; otherwise it hands the
 * children to the private constructor, which only stores them.
 */
package com.dorlenia.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.dorlenia.active.R;
import com.google.android.material.tabs.TabLayout;

/** Holds the views of active_activity_center. */
public final class ActiveCenterBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns; the public fields are the children that bind found
   * under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTopBg;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TabLayout tabHome;

  @NonNull
  public final TextView llcJoined;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Private, so every instance comes from bind, and every field is non-null once the object is
   * built.
   */
  private ActiveCenterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTopBg, @NonNull ImageButton ibBack, @NonNull TabLayout tabHome, @NonNull TextView llcJoined, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.llTopBg = llTopBg;
    this.ibBack = ibBack;
    this.tabHome = tabHome;
    this.llcJoined = llcJoined;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent then only supplies layout
    // params, and inflate returns the layout root rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.active_activity_center, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveCenterBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so a break out of the labeled block leaves it holding the
    // id that was not found.
    int id;
    missingId: {
      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ll_top_bg;
      LinearLayout llTopBg = ViewBindings.findChildViewById(rootView, id);
      if (llTopBg == null) {
        break missingId;
      }

      id = R.id.llc_joined;
      TextView llcJoined = ViewBindings.findChildViewById(rootView, id);
      if (llcJoined == null) {
        break missingId;
      }

      id = R.id.tab_home;
      TabLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActiveCenterBinding((LinearLayout) rootView, llTopBg, ibBack, tabHome, llcJoined, vpContent);
    }
    // Lookups run in resource-name order, starting with ib_back. E.g. if both llc_joined and
    // vp_content are absent, the block breaks at llc_joined and only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
