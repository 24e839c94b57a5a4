/*
 * Keeps typed references to the views of the bind-phone layout, so callers use fields instead of
 * repeated id lookups. Either inflate overload builds the tree from login_activity_bind_phone and
 * passes its root to bind. bind looks up all nine required children in a fixed order and either
 * returns a filled holder or throws, naming the first id it could not find. Every field is final,
 * so the holder does not change after construction, and getRoot hands back the top-level
 * FrameLayout for the caller to attach or display.
 */
package com.dorlenia.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.login.R;
import com.dorlenia.login.wight.SrcScrollFrameLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of login_activity_bind_phone.
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SrcScrollFrameLayout resetView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView countryCodeTv;

  @NonNull
  public final TextInputEditText phoneEt;

  @NonNull
  public final TextInputEditText codeEt;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final Button codeLoginBtn;

  @NonNull
  public final TextView agreementTv;

  /**
   * Private, so every instance comes through bind, which has already checked that each child
   * argument is non-null.
   */
  private ActivityBindPhoneBinding(@NonNull FrameLayout rootView, @NonNull SrcScrollFrameLayout resetView, @NonNull View statusBarView, @NonNull ImageView close, @NonNull TextView countryCodeTv, @NonNull TextInputEditText phoneEt, @NonNull TextInputEditText codeEt, @NonNull TextView getCodeTv, @NonNull Button codeLoginBtn, @NonNull TextView agreementTv) {
    this.rootView = rootView;
    this.resetView = resetView;
    this.statusBarView = statusBarView;
    this.close = close;
    this.countryCodeTv = countryCodeTv;
    this.phoneEt = phoneEt;
    this.codeEt = codeEt;
    this.getCodeTv = getCodeTv;
    this.codeLoginBtn = codeLoginBtn;
    this.agreementTv = agreementTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.login_activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding that view's id, so the
    // exception below names the first missing view.
    missingId: {
      id = R.id.reset_view;
      // Looks the id up under rootView; null means the layout has no view with that id.
      SrcScrollFrameLayout resetView = ViewBindings.findChildViewById(rootView, id);
      if (resetView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.country_code_tv;
      TextView countryCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTv == null) {
        break missingId;
      }

      id = R.id.phone_et;
      TextInputEditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.code_et;
      TextInputEditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.get_code_tv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.code_login_btn;
      Button codeLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (codeLoginBtn == null) {
        break missingId;
      }

      id = R.id.agreement_tv;
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBindPhoneBinding((FrameLayout) rootView, resetView, statusBarView, close, countryCodeTv, phoneEt, codeEt, getCodeTv, codeLoginBtn, agreementTv);
    }
    // Reached only through a break; for example, if code_et is absent, id is R.id.code_et and the
    // message ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
