/*
 * Binds the layout_common_no_net layout, a LinearLayout root with one required child, retry_text.
 * inflate creates the layout and passes it to bind. bind returns the binding, or throws a
 * NullPointerException naming retry_text when that child is absent.
 */
package com.dorlenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.common.R;

/**
 * Binding for layout_common_no_net. The no-network state.
 */
public final class NoNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView retryText;

  private NoNetBinding(@NonNull LinearLayout rootView, @NonNull TextView retryText) {
    this.rootView = rootView;
    this.retryText = retryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout parameters to the root; attaching happens only below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.layout_common_no_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoNetBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.retry_text;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      // Binding a root that is not a LinearLayout throws ClassCastException here.
      return new NoNetBinding((LinearLayout) rootView, retryText);
    }
    // This is reached only when retry_text was not found, since that is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
