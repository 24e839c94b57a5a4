/*
 * Gives typed access to the views of the login form layout: a tab strip; phone, e-mail,
 * verification-code and password inputs with their underline views; a show-password check box; the
 * login button; and the agreement check box and text. Callers either inflate the layout through an
 * inflate method, which ends in bind, or pass an already inflated root straight to bind. bind
 * looks up each required child by id and throws a NullPointerException naming the first one it
 * cannot find. A returned binding therefore holds a non-null reference in every field.
 */
package com.dorlenia.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.login.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of layout_login_form.
 */
public final class LayoutLoginFormBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the root it is given to LinearLayout,
   * so a root of any other type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView under a second name, not a separate child; bind never looks it up by
   * id.
   */
  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final View linePhone;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final View lineEmail;

  @NonNull
  public final LinearLayout layoutVerifyCode;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final View lineVerifyCode;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final CheckBox cbShowPassword;

  @NonNull
  public final View linePassword;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Only bind calls this, after every child lookup has succeeded, so each argument is non-null.
   * The parameter order must match the argument order at the call in bind.
   */
  private LayoutLoginFormBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull LinearLayout layoutPhone, @NonNull TextView tvCountryCode, @NonNull EditText etPhone, @NonNull View linePhone, @NonNull EditText etEmail, @NonNull View lineEmail, @NonNull LinearLayout layoutVerifyCode, @NonNull EditText etVerifyCode, @NonNull TextView tvGetCode, @NonNull View lineVerifyCode, @NonNull LinearLayout layoutPassword, @NonNull EditText etPassword, @NonNull CheckBox cbShowPassword, @NonNull View linePassword, @NonNull Button btnLogin, @NonNull CheckBox cbAgreement, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.layoutLogin = rootView;
    this.tabLayout = tabLayout;
    this.layoutPhone = layoutPhone;
    this.tvCountryCode = tvCountryCode;
    this.etPhone = etPhone;
    this.linePhone = linePhone;
    this.etEmail = etEmail;
    this.lineEmail = lineEmail;
    this.layoutVerifyCode = layoutVerifyCode;
    this.etVerifyCode = etVerifyCode;
    this.tvGetCode = tvGetCode;
    this.lineVerifyCode = lineVerifyCode;
    this.layoutPassword = layoutPassword;
    this.etPassword = etPassword;
    this.cbShowPassword = cbShowPassword;
    this.linePassword = linePassword;
    this.btnLogin = btnLogin;
    this.cbAgreement = cbAgreement;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout parameters set on the root in the layout file are not
   * resolved against any container, and the caller must add the root itself.
   */
  @NonNull
  public static LayoutLoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters from it. With attachToParent true the
   * root is also added to parent, and then parent must not be null.
   */
  @NonNull
  public static LayoutLoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout's own root
    // rather than parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.layout_login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated by either inflate method or by the caller, as long as it contains all
   * the required children.
   */
  @NonNull
  public static LayoutLoginFormBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; when a lookup fails, the break leaves it at that id
    // so the message below names the missing view.
    int id;
    // The first missing child leaves this labeled block, and the lookups after it are not
    // attempted. Example: if et_email is absent, tab_layout through line_phone succeed, id is set
    // to et_email's id, and the error message names that resource.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.line_phone;
      View linePhone = ViewBindings.findChildViewById(rootView, id);
      if (linePhone == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.line_email;
      View lineEmail = ViewBindings.findChildViewById(rootView, id);
      if (lineEmail == null) {
        break missingId;
      }

      id = R.id.layout_verify_code;
      LinearLayout layoutVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerifyCode == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.line_verify_code;
      View lineVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (lineVerifyCode == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.cb_show_password;
      CheckBox cbShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbShowPassword == null) {
        break missingId;
      }

      id = R.id.line_password;
      View linePassword = ViewBindings.findChildViewById(rootView, id);
      if (linePassword == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have found a view.
      return new LayoutLoginFormBinding((LinearLayout) rootView, tabLayout, layoutPhone, tvCountryCode, etPhone, linePhone, etEmail, lineEmail, layoutVerifyCode, etVerifyCode, tvGetCode, lineVerifyCode, layoutPassword, etPassword, cbShowPassword, linePassword, btnLogin, cbAgreement, tvAgreement);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
