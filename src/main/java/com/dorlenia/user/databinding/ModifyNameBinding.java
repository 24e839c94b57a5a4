/*
 * Wraps the modify_name layout: an EditText, a plain View, an ImageView and a TextView under a
 * LinearLayout root. inflate creates the tree and calls bind. bind resolves the four ids in order
 * and builds the binding only when every one is found, so none of the public fields is ever null.
 */
package com.dorlenia.user.databinding;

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
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the modify_name layout, resolved once in bind.
 */
public final class ModifyNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  /**
   * Held as a plain View, so any view class under keyboard_bar satisfies the lookup.
   */
  @NonNull
  public final View keyboardBar;

  @NonNull
  public final ImageView keyboardUp;

  @NonNull
  public final TextView tvCount;

  private ModifyNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etName, @NonNull View keyboardBar, @NonNull ImageView keyboardUp, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.etName = etName;
    this.keyboardBar = keyboardBar;
    this.keyboardUp = keyboardUp;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root rather than parent; attaching happens on the next lines
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.modify_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyNameBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it pointing at the view that was not found.
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.keyboard_bar;
      // Because the target type is View, this lookup cannot fail on type and only returns null
      // when the id is absent.
      View keyboardBar = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBar == null) {
        break missingId;
      }

      id = R.id.keyboard_up;
      ImageView keyboardUp = ViewBindings.findChildViewById(rootView, id);
      if (keyboardUp == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must be a LinearLayout.
      return new ModifyNameBinding((LinearLayout) rootView, etName, keyboardBar, keyboardUp, tvCount);
    }
    // Example: a layout without keyboard_up stops here with id equal to R.id.keyboard_up, and its
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
