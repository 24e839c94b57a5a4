/*
 * Inflates or wraps the account_security layout and exposes its root LinearLayout and five
 * required children: one LinearLayout and four TextIconLayout rows. Both inflate overloads funnel
 * into bind. Bind resolves every view in a fixed order and builds the binding only when all five
 * exist. Otherwise it throws, naming the first id that is absent.
 */
package com.dorlenia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.common.widget.TextIconLayout;
import com.dorlenia.user.R;

/**
 * Holds direct references to the views of the account_security layout, resolved once in bind.
 */
public final class AccountSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout logoutItem;

  @NonNull
  public final TextIconLayout phoneItem;

  @NonNull
  public final TextIconLayout qqItem;

  @NonNull
  public final TextIconLayout wechatItem;

  @NonNull
  public final TextIconLayout weiboItem;

  /**
   * Only bind calls this, so every argument has already been checked non-null before it is stored.
   */
  private AccountSecurityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout logoutItem, @NonNull TextIconLayout phoneItem, @NonNull TextIconLayout qqItem, @NonNull TextIconLayout wechatItem, @NonNull TextIconLayout weiboItem) {
    this.rootView = rootView;
    this.logoutItem = logoutItem;
    this.phoneItem = phoneItem;
    this.qqItem = qqItem;
    this.wechatItem = wechatItem;
    this.weiboItem = weiboItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container-specific layout params and stays
   * detached.
   */
  @NonNull
  public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater build layout params for that
    // parent without adding the view; the add happens only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSecurityBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so after a break it still holds the id of the
    // missing view.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor call and falling
    // through to the throw below.
    missingId: {
      id = R.id.logout_item;
      LinearLayout logoutItem = ViewBindings.findChildViewById(rootView, id);
      if (logoutItem == null) {
        break missingId;
      }

      id = R.id.phone_item;
      TextIconLayout phoneItem = ViewBindings.findChildViewById(rootView, id);
      if (phoneItem == null) {
        break missingId;
      }

      id = R.id.qq_item;
      TextIconLayout qqItem = ViewBindings.findChildViewById(rootView, id);
      if (qqItem == null) {
        break missingId;
      }

      id = R.id.wechat_item;
      TextIconLayout wechatItem = ViewBindings.findChildViewById(rootView, id);
      if (wechatItem == null) {
        break missingId;
      }

      id = R.id.weibo_item;
      TextIconLayout weiboItem = ViewBindings.findChildViewById(rootView, id);
      if (weiboItem == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new AccountSecurityBinding((LinearLayout) rootView, logoutItem, phoneItem, qqItem, wechatItem, weiboItem);
    }
    // getResourceName gives the full package:type/entry name; for example, if qq_item is absent,
    // that resource's full name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
