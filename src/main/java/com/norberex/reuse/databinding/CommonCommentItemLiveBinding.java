/*
 * Wraps the common_comment_item_live layout, which has a RelativeLayout root and one TextView
 * found by id. Inflating delegates to bind. bind throws a NullPointerException with the resource
 * name if that TextView is absent, and otherwise casts the root to RelativeLayout.
 */
package com.norberex.reuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norberex.reuse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonCommentItemLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mContentTxt;

  private CommonCommentItemLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mContentTxt) {
    this.rootView = rootView;
    this.mContentTxt = mContentTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCommentItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCommentItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attachToParent is honoured through addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.common_comment_item_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCommentItemLiveBinding bind(@NonNull View rootView) {
    // With only one lookup, the missing-view check is done inline instead of through a labeled
    // block. The thrown message has the same format as in the other bindings.
    int id = R.id.m_content_txt;
    TextView mContentTxt = ViewBindings.findChildViewById(rootView, id);
    if (mContentTxt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CommonCommentItemLiveBinding((RelativeLayout) rootView, mContentTxt);
  }
}
