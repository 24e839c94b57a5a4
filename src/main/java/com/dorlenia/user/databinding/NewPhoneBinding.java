/*
 * Wraps the new_phone layout in one object of typed references under a LinearLayout root. inflate
 * builds the tree and passes the root to bind, which resolves et_phone, include_toolbar,
 * tv_area_code and tv_phone_exist_tip in that order and wraps include_toolbar in a ToolbarBinding.
 * The first id not found ends bind with a NullPointerException naming it.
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
import com.dorlenia.user.databinding.ToolbarBinding;

/**
 * Holds direct references to the views of the new_phone layout, resolved once in bind.
 */
public final class NewPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  /**
   * A ToolbarBinding over the view found at include_toolbar, not that view itself.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvPhoneExistTip;

  private NewPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone, @NonNull ToolbarBinding includeToolbar, @NonNull TextView tvAreaCode, @NonNull TextView tvPhoneExistTip) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.includeToolbar = includeToolbar;
    this.tvAreaCode = tvAreaCode;
    this.tvPhoneExistTip = tvPhoneExistTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only gives layout parameters; attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.new_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs before tv_area_code is looked up, so an error inside the toolbar part is thrown from
      // ToolbarBinding.bind first.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.tv_area_code;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_exist_tip;
      TextView tvPhoneExistTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneExistTip == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed; casting to LinearLayout fails for a root of
      // another class.
      return new NewPhoneBinding((LinearLayout) rootView, etPhone, binding_includeToolbar, tvAreaCode, tvPhoneExistTip);
    }
    // id still holds the value set by the step that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
