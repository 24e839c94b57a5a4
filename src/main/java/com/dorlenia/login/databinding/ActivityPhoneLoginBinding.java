/*
 * Collects the phone-login layout's views into typed fields: a video background, a title row with
 * back and right-hand actions, and two ViewStubs for the login form and the quick-login panel. It
 * also holds a quick-agreement row with checkbox and text, and a nested binding for the included
 * third-party-login layout. inflate builds activity_phone_login and calls bind, which looks up ten
 * required children in order and throws on the first missing id. The included layout is first
 * found as a plain View and then wrapped by LayoutThirdLoginBinding.bind.
 */
package com.dorlenia.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.login.R;
import com.dorlenia.login.wight.BackgroundVideoView;

/**
 * Holds the views of activity_phone_login.
 */
public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Alias of the root view, set from the same object in the constructor.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final BackgroundVideoView viewBackground;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvRightAction;

  /**
   * Refers to the stub itself; ViewStub.inflate replaces the stub in its parent with the inflated
   * layout, and this field keeps pointing at the stub object.
   */
  @NonNull
  public final ViewStub stubLoginForm;

  @NonNull
  public final ViewStub stubQuickLogin;

  @NonNull
  public final LinearLayout llQuickAgreement;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Nested binding for the included third-party-login layout, built in bind from the view with id
   * layout_third_login.
   */
  @NonNull
  public final LayoutThirdLoginBinding layoutThirdLogin;

  /**
   * Private; bind is the only caller, after every lookup and the nested bind have succeeded.
   */
  private ActivityPhoneLoginBinding(@NonNull FrameLayout rootView, @NonNull BackgroundVideoView viewBackground, @NonNull LinearLayout layoutTitle, @NonNull ImageView ivBack, @NonNull TextView tvRightAction, @NonNull ViewStub stubLoginForm, @NonNull ViewStub stubQuickLogin, @NonNull LinearLayout llQuickAgreement, @NonNull CheckBox cbAgreement, @NonNull TextView tvAgreement, @NonNull LayoutThirdLoginBinding layoutThirdLogin) {
    this.rootView = rootView;
    // layoutRoot and rootView are the same FrameLayout instance; there is no separate lookup for
    // it.
    this.layoutRoot = rootView;
    this.viewBackground = viewBackground;
    this.layoutTitle = layoutTitle;
    this.ivBack = ivBack;
    this.tvRightAction = tvRightAction;
    this.stubLoginForm = stubLoginForm;
    this.stubQuickLogin = stubQuickLogin;
    this.llQuickAgreement = llQuickAgreement;
    this.cbAgreement = cbAgreement;
    this.tvAgreement = tvAgreement;
    this.layoutThirdLogin = layoutThirdLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs for its
    // FrameLayout cast.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the view just searched, and the exception after
    // the block names it.
    missingId: {
      id = R.id.view_background;
      BackgroundVideoView viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_right_action;
      TextView tvRightAction = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAction == null) {
        break missingId;
      }

      id = R.id.stub_login_form;
      // Only the stub is required here; its target layout is not inflated by this lookup.
      ViewStub stubLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (stubLoginForm == null) {
        break missingId;
      }

      id = R.id.stub_quick_login;
      ViewStub stubQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (stubQuickLogin == null) {
        break missingId;
      }

      id = R.id.ll_quick_agreement;
      LinearLayout llQuickAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llQuickAgreement == null) {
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

      id = R.id.layout_third_login;
      // The included layout is fetched as an untyped View first so that its absence is reported
      // through the same missing-id path.
      View layoutThirdLoginView = ViewBindings.findChildViewById(rootView, id);
      if (layoutThirdLoginView == null) {
        break missingId;
      }
      // Delegates to the nested class's own bind; its outcome is decided by that class's code, not
      // by the checks above.
      LayoutThirdLoginBinding layoutThirdLogin = LayoutThirdLoginBinding.bind(layoutThirdLoginView);

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new ActivityPhoneLoginBinding((FrameLayout) rootView, viewBackground, layoutTitle, ivBack, tvRightAction, stubLoginForm, stubQuickLogin, llQuickAgreement, cbAgreement, tvAgreement, layoutThirdLogin);
    }
    // For example, if layout_third_login is absent, the message carries that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
