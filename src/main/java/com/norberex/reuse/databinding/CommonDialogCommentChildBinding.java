/*
 * Binds the common_dialog_comment_child layout, whose LinearLayout root contains nine child views:
 * an image, a RecyclerView, a LinearLayout, a NestedScrollView and five text views. Both inflate
 * overloads delegate to bind, which checks the ids one after another. The binding is built through
 * the private constructor only when every view exists. A missing id ends the checks at once and is
 * reported as a NullPointerException carrying its resource name.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.norberex.reuse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonDialogCommentChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView childRv;

  @NonNull
  public final LinearLayout commentL;

  @NonNull
  public final TextView count;

  /**
   * Kept as NestedScrollView, so the view with id scroll_view must be that type or a subclass, or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView sortTv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvSortType;

  @NonNull
  public final TextView tvSpeak;

  private CommonDialogCommentChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView childRv, @NonNull LinearLayout commentL, @NonNull TextView count,
      @NonNull NestedScrollView scrollView, @NonNull TextView sortTv, @NonNull TextView tv,
      @NonNull TextView tvSortType, @NonNull TextView tvSpeak) {
    this.rootView = rootView;
    this.back = back;
    this.childRv = childRv;
    this.commentL = commentL;
    this.count = count;
    this.scrollView = scrollView;
    this.sortTv = sortTv;
    this.tv = tv;
    this.tvSortType = tvSortType;
    this.tvSpeak = tvSpeak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogCommentChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params here even when the root is never attached to it.
    View root = inflater.inflate(R.layout.common_dialog_comment_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogCommentChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order, so when several views are missing only the first one in the
      // sequence is reported.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.child_rv;
      RecyclerView childRv = ViewBindings.findChildViewById(rootView, id);
      if (childRv == null) {
        break missingId;
      }

      id = R.id.comment_l;
      LinearLayout commentL = ViewBindings.findChildViewById(rootView, id);
      if (commentL == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sort_tv;
      TextView sortTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTv == null) {
        break missingId;
      }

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

      id = R.id.tv_speak;
      TextView tvSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeak == null) {
        break missingId;
      }

      // Returned only after all nine lookups succeed. Several parameters are TextView, so swapping
      // two of them would compile yet bind the wrong views.
      return new CommonDialogCommentChildBinding((LinearLayout) rootView, back, childRv, commentL,
          count, scrollView, sortTv, tv, tvSortType, tvSpeak);
    }
    // For example, a layout lacking both tv and tv_speak reports tv, because the block exits at
    // the first failed check with id set to R.id.tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
