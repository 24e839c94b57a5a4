/*
 * Binds the top header of the comments list: a LinearLayout root with three TextViews and an
 * included layout that gets its own binding. bind looks up the children by id in a fixed order and
 * builds the nested CommonLayoutCommentAdvBinding from the included view. It throws
 * NullPointerException naming the first missing id. llTop is the root itself, so llTop and getRoot
 * return the same object.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.reuse.R;

public final class CommonItemCommentsTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  /**
   * This is the nested binding for the include_base_adv layout; the included layout's own views
   * are reached through this object rather than through fields here.
   */
  @NonNull
  public final CommonLayoutCommentAdvBinding includeBaseAdv;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvSortType;

  private CommonItemCommentsTopBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull CommonLayoutCommentAdvBinding includeBaseAdv, @NonNull LinearLayout llTop,
      @NonNull TextView tv, @NonNull TextView tvSortType) {
    this.rootView = rootView;
    this.count = count;
    this.includeBaseAdv = includeBaseAdv;
    this.llTop = llTop;
    this.tv = tv;
    this.tvSortType = tvSortType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemCommentsTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemCommentsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching happens afterwards so bind receives this
    // layout's root.
    View root = inflater.inflate(R.layout.common_item_comments_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemCommentsTopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.include_base_adv;
      // The view is found as a plain View because only the nested bind needs its type. The null
      // check here makes a missing include report include_base_adv.
      View includeBaseAdv = ViewBindings.findChildViewById(rootView, id);
      if (includeBaseAdv == null) {
        break missingId;
      }
      // This runs before tv and tv_sort_type are looked up, so any exception thrown by the nested
      // bind surfaces ahead of a missing-view error for either of those two.
      CommonLayoutCommentAdvBinding binding_includeBaseAdv = CommonLayoutCommentAdvBinding.bind(includeBaseAdv);

      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout llTop = (LinearLayout) rootView;

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_sort_type;
      TextView tvSortType = ViewBindings.findChildViewById(rootView, id);
      if (tvSortType == null) {
        break missingId;
      }

      return new CommonItemCommentsTopBinding((LinearLayout) rootView, count, binding_includeBaseAdv,
          llTop, tv, tvSortType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
