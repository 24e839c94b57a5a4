/*
 * Wraps the format_panel layout, a LinearLayout root with three image buttons, so callers reach
 * the buttons through fields instead of repeated lookups. inflate builds the tree and passes it to
 * bind, which fails with an exception naming the first missing button.
 */
package com.dorlenia.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.edit.R;

/** Holds the views of format_panel. */
public final class FormatPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headlineButton;

  @NonNull
  public final ImageView quoteButton;

  @NonNull
  public final ImageView bulletButton;

  private FormatPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView headlineButton, @NonNull ImageView quoteButton, @NonNull ImageView bulletButton) {
    this.rootView = rootView;
    this.headlineButton = headlineButton;
    this.quoteButton = quoteButton;
    this.bulletButton = bulletButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormatPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormatPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.format_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormatPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bullet, headline, quote, while the fields and constructor use headline, quote,
    // bullet. id records the current lookup so the error names the missing one; if both
    // bullet_button and quote_button are absent, bullet_button is reported.
    missingId: {
      id = R.id.bullet_button;
      ImageView bulletButton = ViewBindings.findChildViewById(rootView, id);
      if (bulletButton == null) {
        break missingId;
      }

      id = R.id.headline_button;
      ImageView headlineButton = ViewBindings.findChildViewById(rootView, id);
      if (headlineButton == null) {
        break missingId;
      }

      id = R.id.quote_button;
      ImageView quoteButton = ViewBindings.findChildViewById(rootView, id);
      if (quoteButton == null) {
        break missingId;
      }

      // Binding a tree whose root is not a LinearLayout fails on this cast.
      return new FormatPanelBinding((LinearLayout) rootView, headlineButton, quoteButton, bulletButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
