/*
 * Binds the find-password layout to typed fields so screen code reaches its views directly.
 * inflate turns activity_find_password into a view tree and hands the root to bind, which resolves
 * twelve required children one after another. The first id that resolves to nothing stops the
 * lookup and raises a NullPointerException naming that id; otherwise a holder with every field set
 * is returned. The layout carries both a phone input, inside phoneLayout with a country-code
 * label, and an email input with its tip text. It also has a verification-code field, a get-code
 * text and a next button, and all of them must be present.
 */
package com.dorlenia.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.login.R;
import com.dorlenia.login.wight.SrcScrollFrameLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of activity_find_password.
 */
public final class ActivityFindPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SrcScrollFrameLayout headerView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView emailTip;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final TextInputEditText phoneEdit;

  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final TextInputEditText verifyCodeEdit;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final Button next;

  /**
   * Private; instances exist only after bind has found every one of the twelve children, so no
   * field is ever null.
   */
  private ActivityFindPasswordBinding(@NonNull FrameLayout rootView, @NonNull SrcScrollFrameLayout headerView, @NonNull View statusBarView, @NonNull ImageView close, @NonNull TextView title, @NonNull TextView emailTip, @NonNull LinearLayout phoneLayout, @NonNull TextView countryCode, @NonNull TextInputEditText phoneEdit, @NonNull TextInputEditText emailEdit, @NonNull TextInputEditText verifyCodeEdit, @NonNull TextView getCodeTv, @NonNull Button next) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.statusBarView = statusBarView;
    this.close = close;
    this.title = title;
    this.emailTip = emailTip;
    this.phoneLayout = phoneLayout;
    this.countryCode = countryCode;
    this.phoneEdit = phoneEdit;
    this.emailEdit = emailEdit;
    this.verifyCodeEdit = verifyCodeEdit;
    this.getCodeTv = getCodeTv;
    this.next = next;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no container, so the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself, which is
    // what bind expects; parent only shapes layout params.
    View root = inflater.inflate(R.layout.activity_find_password, parent, false);
    // Attaching happens only on request and only after inflation, so the returned holder is still
    // built from the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at exactly the
    // view that was not found.
    missingId: {
      id = R.id.header_view;
      // Searches rootView's children for header_view; a null result jumps straight to the
      // exception.
      SrcScrollFrameLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.email_tip;
      TextView emailTip = ViewBindings.findChildViewById(rootView, id);
      if (emailTip == null) {
        break missingId;
      }

      // phoneLayout is a required child too, so the layout must contain this container as well as
      // the phone input it groups with the country code.
      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      TextInputEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      // Both phoneEdit and emailEdit are required, so bind fails if the layout lacks either input.
      id = R.id.email_edit;
      TextInputEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.verify_code_edit;
      TextInputEditText verifyCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEdit == null) {
        break missingId;
      }

      id = R.id.get_code_tv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; a root that is not a FrameLayout fails the
      // cast with ClassCastException.
      return new ActivityFindPasswordBinding((FrameLayout) rootView, headerView, statusBarView, close, title, emailTip, phoneLayout, countryCode, phoneEdit, emailEdit, verifyCodeEdit, getCodeTv, next);
    }
    // getResourceName gives the package:type/entry form; for example, a missing verify_code_edit
    // reports that entry under the id type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
