/*
 * Binds the reset-password layout: a scrolling header frame, a status-bar placeholder view, a back
 * icon, two password inputs and a next button, under a FrameLayout root. inflate builds
 * activity_reset_password and passes the root to bind. bind resolves the six children in order and
 * returns a complete holder, or throws a NullPointerException naming the first id it could not
 * resolve. Since every field is final and set once, a holder never has a missing view.
 */
package com.dorlenia.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.login.R;
import com.dorlenia.login.wight.SrcScrollFrameLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of activity_reset_password.
 */
public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SrcScrollFrameLayout headerView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText confirmPasswordInput;

  @NonNull
  public final Button next;

  /**
   * Private, so construction goes through bind and every argument has already been checked as
   * non-null.
   */
  private ActivityResetPasswordBinding(@NonNull FrameLayout rootView, @NonNull SrcScrollFrameLayout headerView, @NonNull View statusBarView, @NonNull ImageView back, @NonNull TextInputEditText passwordInput, @NonNull TextInputEditText confirmPasswordInput, @NonNull Button next) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.statusBarView = statusBarView;
    this.back = back;
    this.passwordInput = passwordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.next = next;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent; a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break leaves id at the view that was not found, which the exception after
    // the block reports.
    missingId: {
      id = R.id.header_view;
      SrcScrollFrameLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The password field and the confirmation field below are separate required views; bind
      // fails if either is missing.
      id = R.id.password_input;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.confirm_password_input;
      TextInputEditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // All six lookups passed; the cast still requires the layout root to be a FrameLayout.
      return new ActivityResetPasswordBinding((FrameLayout) rootView, headerView, statusBarView, back, passwordInput, confirmPasswordInput, next);
    }
    // For example, a missing confirm_password_input makes the message end with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
