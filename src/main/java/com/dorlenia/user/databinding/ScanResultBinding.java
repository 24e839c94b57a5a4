/*
 * Binds the scan_result layout, which needs a LinearLayout root holding a View under
 * scan_result_binding and a TextView under confirm_button. inflate creates that tree, optionally
 * adds it to a parent, and passes it to bind. The resulting object only exposes the root and those
 * two views.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the scan_result layout, resolved once in bind.
 */
public final class ScanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View ScanResultBinding;

  /**
   * A TextView, so click handling is attached to it as to any view.
   */
  @NonNull
  public final TextView confirmButton;

  private ScanResultBinding(@NonNull LinearLayout rootView, @NonNull View ScanResultBinding, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.ScanResultBinding = ScanResultBinding;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root stays the layout's top view, which bind
    // expects.
    View root = inflater.inflate(R.layout.scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanResultBinding bind(@NonNull View rootView) {
    int id;
    // scan_result_binding is looked up first; if it is missing, confirm_button is never searched
    // and the error names scan_result_binding.
    missingId: {
      id = R.id.scan_result_binding;
      View ScanResultBinding = ViewBindings.findChildViewById(rootView, id);
      if (ScanResultBinding == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new ScanResultBinding((LinearLayout) rootView, ScanResultBinding, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
