/*
 * Binds the toolbar layout, giving access to the back ImageView, the toolbarContent LinearLayout
 * and the tv_right TextView under a LinearLayout root. bind is the only builder; the inflate
 * overloads just create the tree first and optionally add it to a parent. A missing id or a wrong
 * root type makes bind throw rather than return.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the toolbar layout, resolved once in bind.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as a LinearLayout, so the view under toolbar_content must be one; any other type
   * fails with a ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearLayout toolbarContent;

  @NonNull
  public final TextView tvRight;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull LinearLayout toolbarContent, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolbarContent = toolbarContent;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params; they
    // must be set when the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The three ids are checked in this order, and id holds whichever one is being looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar_content;
      LinearLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayout.
      return new ToolbarBinding((LinearLayout) rootView, ivBack, toolbarContent, tvRight);
    }
    // Example: if toolbar_content is absent, id is R.id.toolbar_content at the break, and the
    // exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
