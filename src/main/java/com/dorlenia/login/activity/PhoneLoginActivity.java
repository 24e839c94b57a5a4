/*
 * Drives a login screen with four modes: phone plus SMS code, phone plus password, email plus
 * password, and a quick login card, plus icons that open LoadingActivity for third-party sign-in
 * or request an OAuth code. initData picks the starting mode from the stored last login type.
 * switchLoginMode lazily inflates the form or quick-login stub and toggles rows. Text watchers
 * mirror input into fields that the login button handler validates. Successful steps hand an auth
 * code or token to the presenter, and onLoginSuccess stores the session and posts a close event
 * that onEvent answers by finishing and routing onward.
 */
package com.dorlenia.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.dradaria.oauthsdk.OAuthError;
import cn.dradaria.oauthsdk.OAuthManager;
import cn.dradaria.oauthsdk.OAuthToken;
import cn.dradaria.oauthsdk.response.OAuthTokenCallBack;
import cn.dradaria.oauthsdk.utils.PackageUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.norberex.basecore.constants.BaseApplication;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.thirdlibs.login.ThirdLoginUtil;
import com.dorlenia.login.utils.NubiaLoginUtils;
import com.dorlenia.basebean.resp.RespLoginVisitor;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.widget.country.view.MyCountryListDialog;
import com.dorlenia.login.R;
import com.dorlenia.login.contracts.PhoneLogin1Contracts;
import com.dorlenia.login.presenter.PhoneLogin1Presenter;

import com.dorlenia.common.user.UserManager;
import com.norberex.basecore.util.CacheManager;
import com.dorlenia.common.callback.ActivityClickListener;
import com.dorlenia.login.databinding.ActivityPhoneLoginBinding;
import com.dorlenia.login.databinding.LayoutLoginFormBinding;
import com.dorlenia.login.databinding.LayoutQuickLoginBinding;
import com.dorlenia.login.databinding.LayoutThirdLoginBinding;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.login.utils.LoginHelper;
import com.norberex.basecore.util.PhoneValidator;

import java.util.concurrent.TimeUnit;

import com.dorlenia.common.net.ApiClient;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.functions.Consumer;

import com.dorlenia.login.view.ForgetPasswordPopup;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.login.utils.AgreementClickSpan;
import com.dorlenia.login.utils.OAuthSupport;
import com.dorlenia.login.bean.LoginResult;
import com.dorlenia.login.bean.LoginResult2;
import com.dorlenia.common.callback.ResultCallback;
import com.dorlenia.common.rx.ObservableWrapper;
import com.ztemt.account.ZteAccountClient;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/login/phoneLogin1Activity")
public class PhoneLoginActivity extends BaseBindingActivity<ActivityPhoneLoginBinding, PhoneLogin1Contracts.IView,
        PhoneLogin1Presenter> implements PhoneLogin1Contracts.IView, View.OnClickListener {

    /**
     * A value of 1 makes initData open code mode even when the last login type would pick quick
     * login, and it gives code mode a back arrow.
     */
    @Autowired(name = "key_login_find_type")
    public int loginFindType;
    /**
     * Only the value 1 shows the OAuth login icon in updateThirdPartyVisibility, whatever the
     * mode.
     */
    @Autowired(name = "key_login_has_other")
    public int loginHasOther;
    /**
     * This is the route opened by onEvent after login closes this screen, with navigationBundle as
     * its extras. A null or empty path skips navigation.
     */
    @Autowired(name = "key_navigation_path")
    public String navigationPath;
    @Autowired(name = "key_navigation_bundle")
    public Bundle navigationBundle;
    /**
     * When true, the quick-login button tries OAuth first, provided OAuthSupport reports it
     * available and an account is signed in. Otherwise the button logs in with the stored token.
     */
    @Autowired(name = "key_login_from_system")
    public boolean loginFromSystem = false;
    /**
     * This is read from the stored "user_login_type". initData leaves it at 0 or 1 for the values
     * it handles, and onClick and switchLoginMode compare it against modeCode and modePhone to
     * pick the back behavior and icon.
     */
    public int lastLoginType;

    /**
     * This stays null until the first switch to mode 0, 1 or 2 inflates the form stub, so code
     * reachable from quick mode checks it first.
     */
    public LayoutLoginFormBinding loginBinding;
    /**
     * This stays null until quick mode first inflates its stub.
     */
    public LayoutQuickLoginBinding quickLoginBinding;
    /**
     * Assigned in initView. updateThirdPartyVisibility dereferences it on every switchLoginMode
     * call, so it must be set before the first mode switch.
     */
    public LayoutThirdLoginBinding thirdPartyBinding;

    /**
     * Created on the first loginWithOAuth call and cleared in onDestroy.
     */
    public OAuthManager oauthManager;

    /**
     * Holds the current mode, 0 to 3. It starts at code mode until initData switches.
     */
    public int loginMode = 0;
    /**
     * phone, email, verifyCode and password mirror the form's text watchers and start empty, so
     * the isEmpty checks never see null.
     */
    public String phone = "";
    public String email = "";
    /**
     * Seeded from the country code label when the form is inflated and updated by the country
     * dialog. Only "+86" turns on the mobile-number format checks.
     */
    public String countryCode = "";
    public String verifyCode = "";
    public String password = "";

    //登录模式：0 手机验证码，1 手机密码，2 邮箱密码，3 一键登录
    public int modeQuick = 3;
    /**
     * The switch statements in this class use the literals 0 to 3, so these values must stay in
     * step with them.
     */
    public int modeEmail = 2;
    public int modePhone = 1;
    public int modeCode = 0;

    /**
     * Built once in initView and shared by the screen-level agreement label and the form's label.
     */
    public SpannableString agreementSpan;
    /**
     * Runs for 120000 ms, ticking every 300 ms, and only rewrites the get-code label. It is
     * started by the get-code click and cancelled in onDestroy.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(1000 * 120, 300) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time. For example, 119700 ms shows 119, and
            // several 300 ms ticks within one second show the same number.
            long leftTime = millisUntilFinished / 1000;
            loginBinding.tvGetCode.setText(String.format(ResourceUtils.getString(R.string.reacquire_seconds), leftTime));
        }

        @Override
        public void onFinish() {
            // Restores the label text and the clickability that the get-code click removed.
            loginBinding.tvGetCode.setText(ResourceUtils.getString(R.string.login_get_verification_code));
            loginBinding.tvGetCode.setClickable(true);
        }
    };

    @Override
    public PhoneLogin1Presenter createPresenter() {
        return new PhoneLogin1Presenter();
    }

    @Override
    public PhoneLogin1Contracts.IView createView() {
        return PhoneLoginActivity.this;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public boolean isNeedUpdateStatusBar() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        translucentNavigation();
    }

    @Override
    public ActivityPhoneLoginBinding getViewBinding() {
        return ActivityPhoneLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();
        // The default is 0 when nothing is stored. Within this class, account login writes 1 and
        // OAuth writes 5.
        lastLoginType = SpHelper.getInstance().getInt("user_login_type", 0);
        // Handled types other than 1 reset lastLoginType to 0, so onClick treats them like code
        // mode. Types 2 to 5 also label the matching icon as last used. Unhandled values leave
        // loginMode at 0 without any view setup.
        switch (lastLoginType) {
            case 0:
                switchLoginMode(modeCode);
                break;
            case 1:
                // A find type of 1 forces code mode; otherwise a last type of 1 opens quick login.
                // In both cases the phone icon is labeled as last used.
                if (loginFindType == 1) {
                    lastLoginType = 0;
                    switchLoginMode(modeCode);
                } else {
                    switchLoginMode(modeQuick);
                }
                thirdPartyBinding.tvPhoneLastLogin.setText(ResourceUtils.getString(R.string.login_last_login));
                break;
            case 2:
                lastLoginType = 0;
                switchLoginMode(modeCode);
                thirdPartyBinding.tvWechatLastLogin.setText(ResourceUtils.getString(R.string.login_last_login));
                break;
            case 3:
                lastLoginType = 0;
                switchLoginMode(modeCode);
                thirdPartyBinding.tvWeiboLastLogin.setText(ResourceUtils.getString(R.string.login_last_login));
                break;
            case 4:
                lastLoginType = 0;
                switchLoginMode(modeCode);
                thirdPartyBinding.tvQqLastLogin.setText(ResourceUtils.getString(R.string.login_last_login));
                break;
            case 5:
                lastLoginType = 0;
                switchLoginMode(modeCode);
                thirdPartyBinding.tvOauthLastLogin.setText(ResourceUtils.getString(R.string.login_last_login));
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarVisible(View.GONE);
        thirdPartyBinding = viewBinding.layoutThirdLogin;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewBinding.layoutTitle.getLayoutParams();
        // Offsets the title bar by the status bar height in pixels.
        params.topMargin = StatusBarUtils.getStatusBarHeight(this);
        viewBinding.layoutTitle.setLayoutParams(params);
        agreementSpan = new SpannableString(ResourceUtils.getString(R.string.login_agree_to_the_user_agreement_and_privacy_policy));
        // The spans cover characters 7 to 10 and 16 to 19 of the agreement string, since the end
        // index is exclusive. AgreementClickSpan gets 1 for the first range and 2 for the second.
        // The offsets are fixed, so they must move with any change to that string's text or
        // translation.
        agreementSpan.setSpan(new AgreementClickSpan(PhoneLoginActivity.this, 1), 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementSpan.setSpan(new AgreementClickSpan(PhoneLoginActivity.this, 2), 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementSpan.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.c10_fixed)), 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementSpan.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.c10_fixed)), 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewBinding.tvAgreement.setText(agreementSpan);
        // LinkMovementMethod is needed for the clickable spans to receive taps.
        viewBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each listener wraps this activity. onClick below identifies the source by comparing the
        // view against these same fields.
        viewBinding.ivBack.setOnClickListener(new ActivityClickListener(this));
        viewBinding.tvRightAction.setOnClickListener(new ActivityClickListener(this));
        thirdPartyBinding.ivWechat.setOnClickListener(new ActivityClickListener(this));
        thirdPartyBinding.ivPhoneLogin.setOnClickListener(new ActivityClickListener(this));
        thirdPartyBinding.ivWeibo.setOnClickListener(new ActivityClickListener(this));
        thirdPartyBinding.ivOauthLogin.setOnClickListener(new ActivityClickListener(this));
        thirdPartyBinding.ivQq.setOnClickListener(new ActivityClickListener(this));
        // Taps on the root hide the soft keyboard, at most once per second.
        ObservableWrapper.getClick(viewBinding.layoutRoot)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (KeyboardUtils.isSoftInputVisible(activity)) {
                            KeyboardUtils.hideSoftInput(activity);
                        }
                    }
                });
    }

    /**
     * Called only from initLoginView, right after the form is inflated, because every listener
     * here dereferences loginBinding.
     */
    private void bindViewEvents() {
        ObservableWrapper.getClick(loginBinding.tvGetCode)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The countdown starts and the label stops being clickable before the
                        // request returns. A failed send does not stop the countdown, so a retry
                        // waits for onFinish.
                        countDownTimer.start();
                        loginBinding.tvGetCode.setClickable(false);
                        // Sends a code to the phone field's current value. A null result is
                        // ignored, and a nonzero code shows the server's message.
                        NubiaLoginUtils.getFullClient().sendVerificationCode(phone, 18, new ResultCallback<LoginResult>() {
                            @Override
                            public void onResult(LoginResult result) {
                                if (result != null) {
                                    if (result.getCode() == 0) {
                                        ToastUtils.showShort(ResourceUtils.getString(R.string.toast_get_verification_code_success));
                                    } else {
                                        ToastUtils.showShort(result.getMessage());
                                        dismissLoading();
                                    }
                                }
                            }
                        });
                    }
                });
        ObservableWrapper.getClick(loginBinding.tvCountryCode).throttleFirst(1L, TimeUnit.SECONDS).as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        new MyCountryListDialog(activity, new MyCountryListDialog.DialogFragmentListener() {
                            @Override
                            public void listener(String msg) {
                                //方法回调，获取国家区号
                                loginBinding.tvCountryCode.setText(msg);
                                countryCode = msg;
                                // Only +86 gets an 11-character limit on the phone field; other
                                // codes just set the field to one line.
                                if ("+86".equals(msg)) {
                                    loginBinding.etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11) {
                                    }});
                                } else {
                                    loginBinding.etPhone.setMaxLines(1);
                                }
                            }
                        }).show();
                    }
                });
        ObservableWrapper.getClick(loginBinding.btnLogin).throttleFirst(1L, TimeUnit.SECONDS).as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The form's agreement box must be ticked before any mode's login request.
                        if (!loginBinding.cbAgreement.isChecked()) {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_please_tick_first_read_and_agree_to_the_relevant_agreement));
                            return;
                        }
                        // Each branch validates its own inputs, then calls loginByAccount. The
                        // account goes in the first argument, and either the password goes in the
                        // second or the SMS code in the third. Quick mode has its own button, so
                        // the default case does nothing.
                        switch (loginMode) {
                            case 0:
                                if (phone.isEmpty()) {
                                    ToastUtils.showShort(ResourceUtils.getString(R.string.toast_please_enter_the_correct_phone_number));
                                    return;
                                }
                                // The mobile-format check applies only to +86; other codes accept
                                // any non-empty number. An empty code returns without a message, a
                                // case the disabled login button normally prevents.
                                if (TextUtils.equals("+86", countryCode) && !PhoneValidator.isMobile(phone)) {
                                    ToastUtils.showShort(ResourceUtils.getString(R.string.toast_phone_format_error));
                                    return;
                                } else {
                                    if (verifyCode.isEmpty()) {
                                        return;
                                    }
                                }
                                // The loading dialog stays open on success, and onLoginSuccess or
                                // showError dismisses it later. A failed result dismisses it here.
                                showLoading(ResourceUtils.getString(R.string.login_start));
                                NubiaLoginUtils.getFullClient().loginByAccount(phone, "", verifyCode, "", new ResultCallback<LoginResult2>() {
                                    @Override
                                    public void onResult(LoginResult2 result) {
                                        // On code 0, login type 1 is stored so the next initData
                                        // offers quick login, and the auth code goes to the
                                        // presenter's loginByVisitor.
                                        if (getPresenter() != null && result.getCode() == 0) {
                                            SpHelper.getInstance().put("user_login_type", 1);
                                            getPresenter().loginByVisitor(result.getAuthCode());
                                        } else {
                                            ToastUtils.showShort(result.getMessage());
                                            dismissLoading();
                                        }
                                    }
                                });
                                break;
                            case 1:
                                if (phone.isEmpty()) {
                                    ToastUtils.showShort(ResourceUtils.getString(R.string.toast_please_enter_the_correct_phone_number));
                                    return;
                                } else if (TextUtils.equals("+86", countryCode) && !PhoneValidator.isMobile(phone)) {
                                    ToastUtils.showShort(ResourceUtils.getString(R.string.toast_phone_format_error));
                                    return;
                                } else {
                                    if (password.isEmpty()) {
                                        return;
                                    }
                                }
                                showLoading(ResourceUtils.getString(R.string.login_start));
                                NubiaLoginUtils.getFullClient().loginByAccount(phone, password, "", "", new ResultCallback<LoginResult2>() {
                                    @Override
                                    public void onResult(LoginResult2 result) {
                                        if (getPresenter() != null && result.getCode() == 0) {
                                            SpHelper.getInstance().put("user_login_type", 1);
                                            getPresenter().loginByVisitor(result.getAuthCode());
                                        } else {
                                            ToastUtils.showShort(result.getMessage());
                                            dismissLoading();
                                        }
                                    }
                                });
                                break;
                            case 2:
                                // Email mode checks the format of every address, unlike the phone
                                // check, which applies only to +86.
                                if (email.isEmpty()) {
                                    ToastUtils.showShort(ResourceUtils.getString(R.string.toast_please_enter_your_vaild_email));
                                    return;
                                } else if (!PhoneValidator.isEmail(email)) {
                                    ToastUtils.showShort(ResourceUtils.getString(R.string.toast_email_format_error));
                                    return;
                                } else {
                                    if (password.isEmpty()) {
                                        return;
                                    }
                                }
                                showLoading(ResourceUtils.getString(R.string.login_start));
                                NubiaLoginUtils.getFullClient().loginByAccount(email, password, "", "", new ResultCallback<LoginResult2>() {
                                    @Override
                                    public void onResult(LoginResult2 result) {
                                        if (getPresenter() != null && result.getCode() == 0) {
                                            // Email login stores the same type 1 as phone login,
                                            // so the next launch treats both alike.
                                            SpHelper.getInstance().put("user_login_type", 1);
                                            getPresenter().loginByVisitor(result.getAuthCode());
                                        } else {
                                            ToastUtils.showShort(result.getMessage());
                                            dismissLoading();
                                        }
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                });
        // Swaps the password field between visible and masked text input types.
        loginBinding.cbShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    loginBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    loginBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        loginBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab row is visible only in modes 1 and 2. Position 0 selects phone with
                // password, and any other position selects email. Switching clears all fields.
                switchLoginMode(tab.getPosition() == 0 ? modePhone : modeEmail);
                //判断软键盘状态
                if (KeyboardUtils.isSoftInputVisible(activity)) {
                    KeyboardUtils.hideSoftInput(activity);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Each watcher copies the new text into its field before updateLoginButton reads it. The
        // setText calls in switchLoginMode run through these watchers too.
        loginBinding.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                email = s.toString();
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In code mode, the get-code label shows only when the number can receive a code.
                // For +86 the number must pass isMobile, so a partial entry such as 10 digits
                // keeps the label hidden. Other codes need any character.
                phone = s.toString();
                if (loginMode == modeCode) {
                    if (TextUtils.equals(countryCode, "+86")) {
                        if (PhoneValidator.isMobile(phone)) {
                            loginBinding.tvGetCode.setVisibility(View.VISIBLE);
                        } else {
                            loginBinding.tvGetCode.setVisibility(View.GONE);
                        }
                    } else {
                        if (!phone.isEmpty()) {
                            loginBinding.tvGetCode.setVisibility(View.VISIBLE);
                        } else {
                            loginBinding.tvGetCode.setVisibility(View.GONE);
                        }
                    }
                }
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginBinding.etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyCode = s.toString();
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = s.toString();
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sets loginMode before clearing the fields, so the text watchers fired by setText see the new
     * mode as they reset phone, email, code and password to empty.
     */
    private void switchLoginMode(int mode) {
        loginMode = mode;
        if (loginBinding != null) {
            loginBinding.etPassword.setText("");
            loginBinding.etPhone.setText("");
            loginBinding.etEmail.setText("");
            loginBinding.etVerifyCode.setText("");
        }
        // Modes 0 to 2 inflate the form on first use and toggle its rows. Mode 3 hides the form if
        // it exists and shows the quick-login card. All modes end by refreshing the login button.
        switch (mode) {
            case 0:
                if (quickLoginBinding != null) {
                    quickLoginBinding.layoutQuickLogin.setVisibility(View.GONE);
                }
                initLoginView();
                // Code mode hides the tab row with INVISIBLE so its space is kept, and modes 1 and
                // 2 restore it only from INVISIBLE.
                if (loginBinding.tabLayout.getVisibility() == View.VISIBLE) {
                    loginBinding.tabLayout.setVisibility(View.INVISIBLE);
                }
                loginBinding.layoutPhone.setVisibility(View.VISIBLE);
                loginBinding.linePhone.setVisibility(View.VISIBLE);
                loginBinding.layoutVerifyCode.setVisibility(View.VISIBLE);
                loginBinding.lineVerifyCode.setVisibility(View.VISIBLE);
                loginBinding.etEmail.setVisibility(View.GONE);
                loginBinding.lineEmail.setVisibility(View.GONE);
                loginBinding.layoutPassword.setVisibility(View.GONE);
                loginBinding.linePassword.setVisibility(View.GONE);
                loginBinding.layoutLogin.setVisibility(View.VISIBLE);
                viewBinding.llQuickAgreement.setVisibility(View.GONE);
                viewBinding.tvRightAction.setText(ResourceUtils.getString(R.string.login_password_login));
                viewBinding.tvRightAction.setVisibility(View.VISIBLE);
                // Back shows an arrow when the last type or find type is 1, and a close icon when
                // the last type is 0. Any other value keeps the current icon.
                if (lastLoginType == 1 || loginFindType == 1) {
                    viewBinding.ivBack.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bt_back_dark));
                } else if (lastLoginType == 0) {
                    viewBinding.ivBack.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bt_big_close_dark));
                }
                // Passing false hides the phone-login icon, which is offered only from quick mode.
                updateThirdPartyVisibility(false);
                break;
            case 1:
                if (quickLoginBinding != null) {
                    quickLoginBinding.layoutQuickLogin.setVisibility(View.GONE);
                }
                initLoginView();
                if (loginBinding.tabLayout.getVisibility() == View.INVISIBLE) {
                    loginBinding.tabLayout.setVisibility(View.VISIBLE);
                }
                loginBinding.layoutPhone.setVisibility(View.VISIBLE);
                loginBinding.linePhone.setVisibility(View.VISIBLE);
                loginBinding.layoutVerifyCode.setVisibility(View.GONE);
                loginBinding.lineVerifyCode.setVisibility(View.GONE);
                loginBinding.etEmail.setVisibility(View.GONE);
                loginBinding.lineEmail.setVisibility(View.GONE);
                loginBinding.layoutPassword.setVisibility(View.VISIBLE);
                loginBinding.linePassword.setVisibility(View.VISIBLE);
                loginBinding.layoutLogin.setVisibility(View.VISIBLE);
                viewBinding.llQuickAgreement.setVisibility(View.GONE);
                viewBinding.tvRightAction.setText(ResourceUtils.getString(R.string.login_forget_password));
                viewBinding.tvRightAction.setVisibility(View.VISIBLE);
                viewBinding.ivBack.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bt_back_dark));
                updateThirdPartyVisibility(false);
                break;
            case 2:
                if (quickLoginBinding != null) {
                    quickLoginBinding.layoutQuickLogin.setVisibility(View.GONE);
                }
                initLoginView();
                if (loginBinding.tabLayout.getVisibility() == View.INVISIBLE) {
                    loginBinding.tabLayout.setVisibility(View.VISIBLE);
                }
                loginBinding.layoutPhone.setVisibility(View.GONE);
                loginBinding.linePhone.setVisibility(View.GONE);
                loginBinding.layoutVerifyCode.setVisibility(View.GONE);
                loginBinding.lineVerifyCode.setVisibility(View.GONE);
                loginBinding.etEmail.setVisibility(View.VISIBLE);
                loginBinding.lineEmail.setVisibility(View.VISIBLE);
                loginBinding.layoutPassword.setVisibility(View.VISIBLE);
                loginBinding.linePassword.setVisibility(View.VISIBLE);
                loginBinding.layoutLogin.setVisibility(View.VISIBLE);
                viewBinding.llQuickAgreement.setVisibility(View.GONE);
                viewBinding.tvRightAction.setText(ResourceUtils.getString(R.string.login_forget_password));
                viewBinding.tvRightAction.setVisibility(View.VISIBLE);
                viewBinding.ivBack.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bt_back_dark));
                updateThirdPartyVisibility(false);
                break;
            case 3:
                if (loginBinding != null) {
                    loginBinding.layoutLogin.setVisibility(View.GONE);
                }
                initQuickLoginView();
                viewBinding.llQuickAgreement.setVisibility(View.VISIBLE);
                viewBinding.tvRightAction.setText(ResourceUtils.getString(R.string.login_walk_around));
                // The right action gets its quick-mode label but stays hidden, although onClick
                // still has a branch for it in this mode.
                viewBinding.tvRightAction.setVisibility(View.GONE);
                // The quick card sits over black at alpha 0x99, which is 153 of 255.
                viewBinding.layoutRoot.setBackgroundColor(Color.parseColor("#99000000"));
                // The avatar and nickname come from UserManager's stored account values.
                String ssoHeadIcon = UserManager.getInstance().getSsoHeadIcon();
                String ssoNickName = UserManager.getInstance().getSsoNickName();
                ImageLoaderHelper.loadImage(ssoHeadIcon, quickLoginBinding.ivAvatar, null, false);
                quickLoginBinding.tvNickname.setText(ssoNickName);
                viewBinding.ivBack.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bt_big_close_dark));
                updateThirdPartyVisibility(true);
                break;
        }
        updateLoginButton();
    }

    /**
     * Enables the button only when both fields the current mode needs are non-empty. For example,
     * code mode with phone "138" and no code stays disabled. Quick mode leaves the button as it
     * is, and nothing happens before the form exists.
     */
    private void updateLoginButton() {
        if (loginBinding == null) return;
        boolean enabled = false;
        switch (loginMode) {
            case 0:
                enabled = !phone.isEmpty() && !verifyCode.isEmpty();
                loginBinding.btnLogin.setEnabled(enabled);
                break;
            case 1:
                enabled = !phone.isEmpty() && !password.isEmpty();
                loginBinding.btnLogin.setEnabled(enabled);
                break;
            case 2:
                enabled = !email.isEmpty() && !password.isEmpty();
                loginBinding.btnLogin.setEnabled(enabled);
                break;
            default:
                break;
        }
    }

    private void updateThirdPartyVisibility(boolean isVisible) {
        // The OAuth icon depends only on loginHasOther being 1; the phone icon depends on the
        // argument.
        thirdPartyBinding.ivOauthLogin.setVisibility(loginHasOther == 1 ? View.VISIBLE : View.GONE);
        thirdPartyBinding.ivPhoneLogin.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // These two icons show only when their stored flag is exactly "1"; a missing key reads as
        // empty and hides them. The QQ icon's visibility is not changed here.
        String isOpenWb = SpHelper.getInstance().getString("key_show_weibo_login", "");
        String isOpenWx = SpHelper.getInstance().getString("key_show_weixin_login", "");
        boolean isWbNewOpen = TextUtils.equals("1", isOpenWb);
        boolean isWxNewOpen = TextUtils.equals("1", isOpenWx);
        thirdPartyBinding.ivWechat.setVisibility(isWxNewOpen ? View.VISIBLE : View.GONE);
        thirdPartyBinding.ivWeibo.setVisibility(isWbNewOpen ? View.VISIBLE : View.GONE);
    }

    /**
     * The body runs at most once. Later calls return at this null check, so bindViewEvents never
     * attaches listeners twice.
     */
    private void initLoginView() {
        if (null != loginBinding) {
            return;
        }
        // A ViewStub loses its parent once it is inflated, so this check keeps it from being
        // inflated a second time.
        if (null != viewBinding.stubLoginForm.getParent()) {
            loginBinding = LayoutLoginFormBinding.bind(viewBinding.stubLoginForm.inflate());
        }
        loginBinding.layoutLogin.setVisibility(View.VISIBLE);
        loginBinding.tvAgreement.setText(agreementSpan);
        loginBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Starts countryCode from the label's initial text, so the format checks apply before the
        // dialog is ever used.
        countryCode = loginBinding.tvCountryCode.getText().toString();
        bindViewEvents();
    }

    /**
     * The first call inflates the stub and wires the button; later calls only make the card
     * visible again.
     */
    private void initQuickLoginView() {
        if (null != quickLoginBinding) {
            quickLoginBinding.layoutQuickLogin.setVisibility(View.VISIBLE);
            return;
        }
        if (null != viewBinding.stubQuickLogin.getParent()) {
            quickLoginBinding = LayoutQuickLoginBinding.bind(viewBinding.stubQuickLogin.inflate());
        }
        quickLoginBinding.layoutQuickLogin.setVisibility(View.VISIBLE);
        quickLoginBinding.btnQuickLogin.setOnClickListener(new ActivityClickListener(this));
        ObservableWrapper.getClick(quickLoginBinding.btnQuickLogin)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Quick mode checks the screen-level agreement box, not the form's.
                        if (!viewBinding.cbAgreement.isChecked()) {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.toast_please_tick_first_read_and_agree_to_the_relevant_agreement));
                            return;
                        }

                        // OAuth is tried only when loginFromSystem is true and both checks pass.
                        // Otherwise the stored access token and uid, empty strings if missing, go
                        // to loginByToken.
                        if (loginFromSystem && OAuthSupport.isAvailable(activity) && (PackageUtils.isAccountLogin(activity))) {
                            loginWithOAuth(activity);
                        } else {
                            String accessInfo = SpHelper.getInstance().getString("accesstoken", "");
                            String uidInfo = SpHelper.getInstance().getString("user_uid", "");
                            getPresenter().loginByToken(accessInfo, uidInfo);
                        }
                    }
                });
    }

    /**
     * Used by the third-party icons in onClick. It first requires the agreement box chosen by mode
     * to be ticked; outside quick mode, with no form yet, no box is checked. It then opens
     * LoadingActivity with the type string under "type" and request code 666.
     */
    public void startLoadingActivity(String type) {
        if (loginMode == modeQuick) {
            if (!viewBinding.cbAgreement.isChecked()) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.toast_please_tick_first_read_and_agree_to_the_relevant_agreement));
                return;
            }
        } else {
            if (loginBinding != null && !loginBinding.cbAgreement.isChecked()) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.toast_please_tick_first_read_and_agree_to_the_relevant_agreement));
                return;
            }
        }

        Intent intent = new Intent(activity, LoadingActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, 666);
    }

    /**
     * Applies the same agreement check as startLoadingActivity, then requests an OAuth code. No
     * loading dialog is shown on this path.
     */
    private void loginWithOAuth(final Activity activity) {
        if (loginMode == modeQuick) {
            if (!viewBinding.cbAgreement.isChecked()) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.toast_please_tick_first_read_and_agree_to_the_relevant_agreement));
                return;
            }
        } else {
            if (loginBinding != null && !loginBinding.cbAgreement.isChecked()) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.toast_please_tick_first_read_and_agree_to_the_relevant_agreement));
                return;
            }
        }
        // One manager is reused for the activity's lifetime, and onDestroy clears it.
        if (oauthManager == null) {
            oauthManager = NubiaLoginUtils.getAuthManager(activity);
        }
        oauthManager.ssOAuthCode(new OAuthTokenCallBack() {
            @Override
            public void onSuccess(OAuthToken oAuthToken) {
                if (null != getPresenter()) {
                    // Stores login type 5, so the next initData opens code mode and labels the
                    // OAuth icon as last used. Without a presenter, the code is dropped silently.
                    SpHelper.getInstance().put("user_login_type", 5);
                    getPresenter().loginByVisitor(oAuthToken.getCode());
                }
            }

            @Override
            public void onError(OAuthError oAuthError) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.login_error));
            }
        }, activity);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The flag is a one-shot: it is reset to 0 before switching, so only the first new intent
        // after it was set returns to code mode.
        if (SpHelper.getInstance().getInt("key_click_last_login", 0) == 1) {
            SpHelper.getInstance().put("key_click_last_login", 0);
            switchLoginMode(modeCode);
        }
    }

    @Override
    public void showError(String msg, String extra) {
        super.showError(msg, extra);
        // Releases the account client on every error before any message. An empty message only
        // dismisses the loading dialog.
        ZteAccountClient.release();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
        dismissLoading();
    }

    @Override
    public void onDestroy() {
        // Stops background playback and releases the account client before the base teardown.
        viewBinding.viewBackground.stopPlayback();
        ZteAccountClient.release();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling the timer and nulling it stop further ticks from writing to the form once the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        oauthManager = null;
    }

    @Override
    public void onLoginSuccess(RespLoginVisitor visitor) {
        // Saves the session under keys this class reads back. "accesstoken" and "user_uid" feed
        // the next quick login's loginByToken, and the token is also added as a header on
        // ApiClient for later requests.
        dismissLoading();
        // 记录登录状态
        SpHelper.getInstance().put("is_login", 1);
        //缓存和存储用户信息
        CacheManager.getInstance().put("key_preferences_user_info", visitor);
        SpHelper.getInstance().putObject("key_preferences_user_info", visitor);
        SpHelper.getInstance().put("accesstoken", visitor.getToken());
        //缓存组织token
        SpHelper.getInstance().put("org_token", visitor.getOrg_token());
        SpHelper.getInstance().put("user_nike_name", visitor.getNickname());
        SpHelper.getInstance().put("user_mobile", visitor.getMobile());
        SpHelper.getInstance().put("user_uid", visitor.getUid());
        SpHelper.getInstance().put("user_profile_image", visitor.getProfile_image());
        ApiClient.getInstance().addHeader("accesstoken", visitor.getToken());
        ToastUtils.showShort(ResourceUtils.getString(R.string.toast_login_successful));
        SpHelper.getInstance().put("user_choose_interested", 2);
        LoginHelper.getInstance().onLogin();
        // The close event reaches onEvent in this activity and in any other subscriber, which
        // finishes this screen and follows navigationPath.
        EventBus.getDefault().post(new EventMessage<>(EventType.TYPE_LOGIN_CLOSE_STATUS));
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        switch (event.getCode()) {
            case EventType.TYPE_LOGIN_CLOSE_STATUS:
                finish();
                // finish runs first. The route opens only when a path came with the launch extras,
                // and it carries navigationBundle as its extras.
                if (!TextUtils.isEmpty(navigationPath)) {
                    ARouter.getInstance().build(navigationPath).with(navigationBundle).navigation();
                }
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The background plays only while this window has focus.
        if (hasFocus) {//当前窗口获焦
            viewBinding.viewBackground.start();
        } else {//当前窗口不在前台显示
            viewBinding.viewBackground.stopPlayback();
        }
    }

    @Override
    public void onClick(View v) {
        // Back depends on lastLoginType. With 0, code mode finishes and any other mode returns to
        // code mode. With 1, quick mode finishes, code mode goes to quick, and password or email
        // goes to code, so from email it takes three presses to close: code, quick, finish. Other
        // values do nothing.
        if (v == viewBinding.ivBack) {
            if (lastLoginType == modeCode) {
                if (loginMode == modeCode) {
                    finish();
                } else {
                    switchLoginMode(modeCode);
                }
            } else if (lastLoginType == modePhone) {
                if (loginMode == modeQuick) {
                    finish();
                } else if (loginMode == modeCode) {
                    switchLoginMode(modeQuick);
                } else {
                    switchLoginMode(modeCode);
                }
            }
        } else if (v == viewBinding.tvRightAction) {
            if (loginMode == modeQuick) {
                // In quick mode the right action opens the main route, then asks the application's
                // activity stack to finish all except that activity.
                Activity mainActivity = (Activity) ARouter.getInstance().build("/login/MainActivity").navigation();
                BaseApplication.getInstance().getActivityStack().finishAllExcept(mainActivity);
            } else if (loginMode == modeCode) {
                // In code mode the right action is labeled as password login; in modes 1 and 2 it
                // is the forgot-password entry.
                switchLoginMode(modePhone);
            } else {
                //清除所有输入框的焦点
                loginBinding.etPhone.clearFocus();
                loginBinding.etPassword.clearFocus();
                //隐藏手机号输入框的键盘
                KeyboardUtils.hideSoftInput(loginBinding.etPhone);
                // The popup is not shown while the activity is finishing, so it never attaches to
                // a closing window.
                if (!activity.isFinishing()) {
                    new ForgetPasswordPopup(PhoneLoginActivity.this).showAtLocation(Gravity.BOTTOM, 0, 0);
                }
            }
        } else if (v == thirdPartyBinding.ivWechat) {
            // The first two icons check that the matching app is installed before opening
            // LoadingActivity; the third opens it without a check.
            if (!ThirdLoginUtil.getWxApi(activity).isWXAppInstalled()) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.not_install_wechat));
            } else {
                startLoadingActivity("WECHAT");
            }
        } else if (v == thirdPartyBinding.ivWeibo) {
            if (!ThirdLoginUtil.getIwbapi(activity).isWBAppInstalled()) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.not_install_weibo));
            } else {
                startLoadingActivity("SINA");
            }
        } else if (v == thirdPartyBinding.ivQq) {
            startLoadingActivity("QQ");
        } else if (v == thirdPartyBinding.ivPhoneLogin) {
            // The phone icon is visible only in quick mode and leads to code mode.
            switchLoginMode(modeCode);
        } else if (v == thirdPartyBinding.ivOauthLogin) {
            loginWithOAuth(activity);
        }
    }
}
