/*
 * Wraps the push_setting layout, finding a View under push_setting_binding and a Switch under
 * push_switch and keeping both beside the LinearLayout root. inflate builds the tree and hands it
 * to bind; bind can also be called on a root inflated elsewhere, and it throws if either view is
 * absent.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the push_setting layout, resolved once in bind.
 */
public final class PushSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field has the same name as the class; in bind a local of the same name holds the lookup
   * result until it reaches the constructor.
   */
  @NonNull
  public final View PushSettingBinding;

  @NonNull
  public final Switch pushSwitch;

  private PushSettingBinding(@NonNull LinearLayout rootView, @NonNull View PushSettingBinding, @NonNull Switch pushSwitch) {
    this.rootView = rootView;
    this.PushSettingBinding = PushSettingBinding;
    this.pushSwitch = pushSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.push_setting, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root as the LinearLayout that bind casts; a null parent
      // with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushSettingBinding bind(@NonNull View rootView) {
    int id;
    // push_setting_binding is checked before push_switch, so when both are missing the error names
    // push_setting_binding.
    missingId: {
      id = R.id.push_setting_binding;
      View PushSettingBinding = ViewBindings.findChildViewById(rootView, id);
      if (PushSettingBinding == null) {
        break missingId;
      }

      id = R.id.push_switch;
      Switch pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException at this cast.
      return new PushSettingBinding((LinearLayout) rootView, PushSettingBinding, pushSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
