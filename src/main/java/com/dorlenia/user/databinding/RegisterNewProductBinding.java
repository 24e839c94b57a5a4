/*
 * Binds the register_new_product layout: two EditText fields, TextViews for an error line, a tip
 * and the submit control, plus a plain View under register_new_product_binding. Callers either
 * inflate, which parses the layout and calls bind, or call bind on an existing root. Both paths
 * yield an object whose six child fields are all non-null. An absent id makes bind throw a
 * NullPointerException naming that id.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the register_new_product layout, resolved once in bind.
 */
public final class RegisterNewProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View RegisterNewProductBinding;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText imeiEdit;

  @NonNull
  public final EditText meidEdit;

  /**
   * submitButton is a TextView, so bind accepts any TextView subclass declared under
   * submit_button.
   */
  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView tipText;

  private RegisterNewProductBinding(@NonNull LinearLayout rootView, @NonNull View RegisterNewProductBinding, @NonNull TextView errorText, @NonNull EditText imeiEdit, @NonNull EditText meidEdit, @NonNull TextView submitButton, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.RegisterNewProductBinding = RegisterNewProductBinding;
    this.errorText = errorText;
    this.imeiEdit = imeiEdit;
    this.meidEdit = meidEdit;
    this.submitButton = submitButton;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterNewProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the caller must add getRoot() to a container itself, and the root's
    // layout_ attributes are not applied until then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterNewProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_new_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterNewProductBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in this fixed order. id tracks the current one so the code after the block
    // can report it.
    missingId: {
      id = R.id.register_new_product_binding;
      View RegisterNewProductBinding = ViewBindings.findChildViewById(rootView, id);
      if (RegisterNewProductBinding == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.imei_edit;
      EditText imeiEdit = ViewBindings.findChildViewById(rootView, id);
      if (imeiEdit == null) {
        break missingId;
      }

      id = R.id.meid_edit;
      EditText meidEdit = ViewBindings.findChildViewById(rootView, id);
      if (meidEdit == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new RegisterNewProductBinding((LinearLayout) rootView, RegisterNewProductBinding, errorText, imeiEdit, meidEdit, submitButton, tipText);
    }
    // For example, a missing meid_edit leaves id at R.id.meid_edit, and getResourceName resolves
    // it to the full resource name; an id the resources do not know would raise
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
