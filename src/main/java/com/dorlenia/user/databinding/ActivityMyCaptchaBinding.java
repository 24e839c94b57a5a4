/*
 * Inflates or wraps the activity_my_captcha layout and exposes its LinearLayout root, a code
 * EditText, a send TextView and a nested TitleBarBinding for an included title bar. Bind finds
 * each child in order. It wraps the title bar's root view with TitleBarBinding.bind before moving
 * on, and throws naming any top-level id it cannot find.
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
import com.dorlenia.user.databinding.TitleBarBinding;

/**
 * Holds direct references to the views of the activity_my_captcha layout, resolved once in bind.
 */
public final class ActivityMyCaptchaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  /**
   * A nested binding rather than a view, so the title bar's own children are reached through this
   * object.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvSendCode;

  private ActivityMyCaptchaBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode, @NonNull TitleBarBinding titleBar, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.titleBar = titleBar;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCaptchaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the root layout params for parent without attaching; the add below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCaptchaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The included title bar is first found as a plain View, so only its presence is checked
      // here before it is wrapped below.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Binding the include happens before tv_send_code is looked up, so the title bar's children
      // are resolved even if a later lookup fails.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; the nested binding, not the raw
      // include view, is stored.
      return new ActivityMyCaptchaBinding((LinearLayout) rootView, etCode, binding_titleBar, tvSendCode);
    }
    // The id holds whichever top-level lookup failed, and getResourceName gives its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
