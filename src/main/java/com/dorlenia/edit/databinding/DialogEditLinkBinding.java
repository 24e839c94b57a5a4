/*
 * Gives typed access to the nine views of the dialog_edit_link layout under a LinearLayout root: a
 * close image, two EditText inputs, two LinearLayouts and four TextView buttons. A caller gets the
 * binding from inflate, which always ends in bind, or from bind directly on an already inflated
 * root. bind either resolves every view or throws a NullPointerException naming the first missing
 * ID, so every field of a returned binding is non-null.
 */
package com.dorlenia.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.edit.R;

/** Holds the views of dialog_edit_link. */
public final class DialogEditLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText urlInput;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final LinearLayout createLayout;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView cancelButton;

  private DialogEditLinkBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull EditText urlInput, @NonNull EditText textInput, @NonNull LinearLayout createLayout, @NonNull TextView confirmButton, @NonNull LinearLayout editLayout, @NonNull TextView deleteButton, @NonNull TextView editButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.urlInput = urlInput;
    this.textInput = textInput;
    this.createLayout = createLayout;
    this.confirmButton = confirmButton;
    this.editLayout = editLayout;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate with a null parent and attachToParent false, so the root is left for the
   * caller to place.
   */
  @NonNull
  public static DialogEditLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the parent only shapes layout params, and the explicit
    // addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditLinkBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up; on a break it still holds the missing one, which
    // getResourceName turns into a readable name for the exception.
    int id;
    // Lookups go in alphabetical order of ID name, not field order, so with several views absent
    // the reported one is the alphabetically first.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.create_layout;
      LinearLayout createLayout = ViewBindings.findChildViewById(rootView, id);
      if (createLayout == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.text_input;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.url_input;
      EditText urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which differs from the lookup order above; the
      // cast fails if rootView is not a LinearLayout.
      return new DialogEditLinkBinding((LinearLayout) rootView, closeButton, urlInput, textInput, createLayout, confirmButton, editLayout, deleteButton, editButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
