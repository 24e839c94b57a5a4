/*
 * Wraps the option_panel layout: a LinearLayout root with a title, two option texts and a close
 * image. inflate creates the tree, and bind resolves all four children by ID, throwing with the
 * name of the first one it cannot find.
 */
package com.dorlenia.edit.databinding;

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

import com.norberex.edit.R;

/** Holds the views of option_panel. */
public final class OptionPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvOptionFirst;

  @NonNull
  public final TextView tvOptionSecond;

  @NonNull
  public final ImageView ivClose;

  private OptionPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvOptionFirst, @NonNull TextView tvOptionSecond, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvOptionFirst = tvOptionFirst;
    this.tvOptionSecond = tvOptionSecond;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.option_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_close, tv_option_first, tv_option_second, tv_title, and id tracks the current
    // one. For example, if both tv_option_second and tv_title are missing, the message names
    // tv_option_second.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_option_first;
      TextView tvOptionFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionFirst == null) {
        break missingId;
      }

      id = R.id.tv_option_second;
      TextView tvOptionSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionSecond == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor takes the title first, unlike the lookup order; the root must be a
      // LinearLayout or the cast throws.
      return new OptionPanelBinding((LinearLayout) rootView, tvTitle, tvOptionFirst, tvOptionSecond, ivClose);
    }
    // The message carries the full resource name of the missing ID, taken from the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
