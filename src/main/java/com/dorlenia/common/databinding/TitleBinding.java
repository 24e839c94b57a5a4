/*
 * Binds the views of the common_title layout, which is inflated into a parent rather than as a
 * tree of its own. inflate adds the layout's views to the given parent and binds that parent, so
 * the binding's root is the parent and its fields are children of it. bind looks up the toolbar
 * and the five title views by id and throws a NullPointerException naming the first one absent.
 */
package com.dorlenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.common.R;

/**
 * Binding for common_title. The title bar's views, merged into the activity frame.
 */
public final class TitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView ivNavi;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSecTitle;

  @NonNull
  public final TextView tvSubText;

  @NonNull
  public final ImageView ivRight;

  private TitleBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull ImageView ivNavi, @NonNull TextView tvTitle, @NonNull TextView tvSecTitle, @NonNull TextView tvSubText, @NonNull ImageView ivRight) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivNavi = ivNavi;
    this.tvTitle = tvTitle;
    this.tvSecTitle = tvSecTitle;
    this.tvSubText = tvSubText;
    this.ivRight = ivRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, since the views need one to be added to.
   */
  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout: its views go straight into the parent, which then is the root.
    if (parent == null) {
      // The @NonNull annotation is not enforced at run time, so a null parent is rejected
      // explicitly before inflating.
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the views are already in the hierarchy when
    // bind runs.
    inflater.inflate(R.layout.common_title, parent);
    return bind(parent);
  }

  @NonNull
  public static TitleBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.iv_navi;
      ImageView ivNavi = ViewBindings.findChildViewById(rootView, id);
      if (ivNavi == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_sec_title;
      TextView tvSecTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_text;
      TextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any parent containing the six views can
      // be bound.
      return new TitleBinding(rootView, toolbar, ivNavi, tvTitle, tvSecTitle, tvSubText, ivRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
