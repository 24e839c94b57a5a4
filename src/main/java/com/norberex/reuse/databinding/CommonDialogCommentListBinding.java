/*
 * Binds the comment-list dialog layout by holding its seven required child views in final fields.
 * inflate loads the layout resource and hands its root to bind. bind looks each child up by id and
 * builds the holder, so a layout that lacks any of the ids fails when the binding is created
 * rather than when a field is first used. Callers who already have the inflated view can call bind
 * directly and get the same checks. getRoot exposes the LinearLayout root for callers to place in
 * a view hierarchy.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.reuse.R;

public final class CommonDialogCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout commentL;

  /**
   * A ViewStub inflates only once; this field keeps the stub object, not the view it later
   * inflates into.
   */
  @NonNull
  public final ViewStub emptyView;

  @NonNull
  public final NestedScrollView listL;

  @NonNull
  public final TextView sortTv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSpeak;

  private CommonDialogCommentListBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout commentL, @NonNull ViewStub emptyView,
      @NonNull NestedScrollView listL, @NonNull TextView sortTv, @NonNull TextView title,
      @NonNull TextView tvSpeak) {
    this.rootView = rootView;
    this.close = close;
    this.commentL = commentL;
    this.emptyView = emptyView;
    this.listL = listL;
    this.sortTv = sortTv;
    this.title = title;
    this.tvSpeak = tvSpeak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build matching layout params for the root, but nothing is attached
    // here, so the returned view is this layout's root and not the parent; when attachToParent is
    // true the root is added separately so bind sees the same root in both modes.
    View root = inflater.inflate(R.layout.common_dialog_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogCommentListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup jumps to one shared error path, and id always holds the last id tried, so
    // the message names exactly the view that is missing. The checks run in the listed order, so
    // if both title and tv_speak are absent, only title is reported.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.comment_l;
      LinearLayout commentL = ViewBindings.findChildViewById(rootView, id);
      if (commentL == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ViewStub emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list_l;
      NestedScrollView listL = ViewBindings.findChildViewById(rootView, id);
      if (listL == null) {
        break missingId;
      }

      id = R.id.sort_tv;
      TextView sortTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_speak;
      TextView tvSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeak == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, even
      // after every child was found.
      return new CommonDialogCommentListBinding((LinearLayout) rootView, close, commentL, emptyView,
          listL, sortTv, title, tvSpeak);
    }
    // getResourceName yields the full "package:type/entry" name, so a missing sort_tv gives a
    // message ending in ":id/sort_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
