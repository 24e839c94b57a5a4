/*
 * Gives typed access to the third-party sign-in layout: five pairs of an icon image and a
 * last-login text, for the phone, OAuth, WeChat, Weibo and QQ entries, under a LinearLayout root.
 * No field aliases the root; it is reachable only through getRoot. Both inflate methods end in
 * bind, which resolves all ten children by id. bind throws a NullPointerException naming the first
 * child missing, so a returned binding never holds a null view.
 */
package com.dorlenia.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.login.R;

/**
 * Holds the views of layout_third_login.
 */
public final class LayoutThirdLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the binding's only reference to the root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoneLogin;

  @NonNull
  public final TextView tvPhoneLastLogin;

  @NonNull
  public final ImageView ivOauthLogin;

  @NonNull
  public final TextView tvOauthLastLogin;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final TextView tvWechatLastLogin;

  @NonNull
  public final ImageView ivWeibo;

  @NonNull
  public final TextView tvWeiboLastLogin;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final TextView tvQqLastLogin;

  /**
   * Called only from bind once all ten lookups have succeeded; arguments come in the same order as
   * the fields.
   */
  private LayoutThirdLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhoneLogin, @NonNull TextView tvPhoneLastLogin, @NonNull ImageView ivOauthLogin, @NonNull TextView tvOauthLastLogin, @NonNull ImageView ivWechat, @NonNull TextView tvWechatLastLogin, @NonNull ImageView ivWeibo, @NonNull TextView tvWeiboLastLogin, @NonNull ImageView ivQq, @NonNull TextView tvQqLastLogin) {
    this.rootView = rootView;
    this.ivPhoneLogin = ivPhoneLogin;
    this.tvPhoneLastLogin = tvPhoneLastLogin;
    this.ivOauthLogin = ivOauthLogin;
    this.tvOauthLastLogin = tvOauthLastLogin;
    this.ivWechat = ivWechat;
    this.tvWechatLastLogin = tvWechatLastLogin;
    this.ivWeibo = ivWeibo;
    this.tvWeiboLastLogin = tvWeiboLastLogin;
    this.ivQq = ivQq;
    this.tvQqLastLogin = tvQqLastLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters on the root are not resolved against a
   * container, and the caller attaches the root.
   */
  @NonNull
  public static LayoutThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root comes back. If attachToParent is true, the root
    // is added to parent next, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_third_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThirdLoginBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that, after a break, the error names the view that was
    // missing.
    int id;
    // Each lookup is checked in turn. The first absent child, such as iv_weibo, leaves the block
    // with id set to its id, and the later ones (tv_weibo_last_login, iv_qq, tv_qq_last_login) are
    // never searched.
    missingId: {
      id = R.id.iv_phone_login;
      ImageView ivPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone_last_login;
      TextView tvPhoneLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLastLogin == null) {
        break missingId;
      }

      id = R.id.iv_oauth_login;
      ImageView ivOauthLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivOauthLogin == null) {
        break missingId;
      }

      id = R.id.tv_oauth_last_login;
      TextView tvOauthLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOauthLastLogin == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.tv_wechat_last_login;
      TextView tvWechatLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatLastLogin == null) {
        break missingId;
      }

      id = R.id.iv_weibo;
      ImageView ivWeibo = ViewBindings.findChildViewById(rootView, id);
      if (ivWeibo == null) {
        break missingId;
      }

      id = R.id.tv_weibo_last_login;
      TextView tvWeiboLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWeiboLastLogin == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.tv_qq_last_login;
      TextView tvQqLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQqLastLogin == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the cast throws ClassCastException for a
      // root that is not a LinearLayout.
      return new LayoutThirdLoginBinding((LinearLayout) rootView, ivPhoneLogin, tvPhoneLastLogin, ivOauthLogin, tvOauthLastLogin, ivWechat, tvWechatLastLogin, ivWeibo, tvWeiboLastLogin, ivQq, tvQqLastLogin);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
