/*
 * Gives typed access to the views of the common_back_bar layout. inflate builds the layout and
 * passes its root to bind. bind finds each required child by id and either returns a binding
 * holding all of them or throws, naming the first id it could not find. Every field is final and
 * is set only by the private constructor, which only bind calls.
 */
package com.dorlenia.common.databinding;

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
import com.dorlenia.common.R;

/**
 * Binding for common_back_bar. A back bar (back button and title) over a message and an action,
 * for pages that failed to load.
 */
public final class BackBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backBarView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView actionButton;

  private BackBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backBarView, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull TextView message, @NonNull TextView actionButton) {
    this.rootView = rootView;
    this.backBarView = backBarView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.message = message;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to apply to and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout parameters for the root from it.
    // Attaching is done by hand afterwards, so parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.common_back_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackBarBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing.
    int id;
    // Breaking out of this block skips the return, and id then still holds the first id whose
    // lookup came back null, in the order below.
    missingId: {
      id = R.id.back_bar_view;
      LinearLayout backBarView = ViewBindings.findChildViewById(rootView, id);
      if (backBarView == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new BackBarBinding((LinearLayout) rootView, backBarView, backButton, titleText, message, actionButton);
    }
    // Turns the numeric id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
