/*
 * Inflates or wraps the activity_bind_phone layout and exposes its LinearLayout root and eight
 * required children: three EditTexts, two ImageViews, one plain View and two TextViews. The
 * inflate overloads delegate to bind. Bind looks each child up in field order and either builds
 * the binding or throws for the first one it cannot find.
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
 * Holds direct references to the views of the activity_bind_phone layout, resolved once in bind.
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivClearAccount;

  @NonNull
  public final ImageView ivClearPassword;

  /**
   * Typed as plain View, so any view class carrying layout_code satisfies the lookup; only
   * visibility or generic View calls are available without a cast.
   */
  @NonNull
  public final View layoutCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances exist only after bind has confirmed every view; each public field is
   * therefore non-null for the binding's lifetime.
   */
  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etAccount, @NonNull EditText etCode, @NonNull EditText etPassword, @NonNull ImageView ivClearAccount, @NonNull ImageView ivClearPassword, @NonNull View layoutCode, @NonNull TextView tvGetCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.ivClearAccount = ivClearAccount;
    this.ivClearPassword = ivClearPassword;
    this.layoutCode = layoutCode;
    this.tvGetCode = tvGetCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned root is detached, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params during inflation; attaching is done explicitly
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw; id is left holding the id that
    // failed, for example et_code when the code field is absent.
    missingId: {
      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_clear_account;
      ImageView ivClearAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAccount == null) {
        break missingId;
      }

      id = R.id.iv_clear_password;
      ImageView ivClearPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPassword == null) {
        break missingId;
      }

      id = R.id.layout_code;
      View layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // R.id.tv_title is shared with other layouts, but the lookup is scoped to rootView, so it
      // finds this layout's title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only if all eight lookups succeeded; the cast requires the root to be a LinearLayout,
      // or it throws ClassCastException.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, etAccount, etCode, etPassword, ivClearAccount, ivClearPassword, layoutCode, tvGetCode, tvTitle);
    }
    // Turns the failing id into its full resource name for the message, so a missing
    // iv_clear_password is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
