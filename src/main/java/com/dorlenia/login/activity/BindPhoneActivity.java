/*
 * Screen that binds a phone number to an already authorised account. Routing injects authToken,
 * authId and authType, and the user types a phone number and a verification code. Text watchers
 * copy both inputs into phoneNumber and verificationCode, which drive the submit button state and
 * are read by the click handlers. The get-code button requests a code and starts a 120-second
 * countdown that keeps it disabled. Submit calls bindPhone on the full client; result code 0 hands
 * the returned token to the presenter, and code 21002 retries through bindAuthAccount. The
 * onBindSuccess callback stores the session, posts a close event and finishes the screen.
 */
package com.dorlenia.login.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.norberex.basecore.util.SpHelper;
import com.norberex.basecore.util.StatusBarUtils;
import com.dorlenia.login.utils.NubiaLoginUtils;
import com.dorlenia.basebean.resp.RespLoginVisitor;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.widget.country.view.MyCountryListDialog;
import com.dorlenia.common.widget.edit.ClearEditText;
import com.dorlenia.login.R;
import com.dorlenia.login.contracts.BindPhoneContracts;
import com.dorlenia.login.presenter.BindPhonePresenter;

import com.dorlenia.login.databinding.ActivityBindPhoneBinding;
import com.dorlenia.login.utils.AgreementClickSpan;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dorlenia.common.user.UserManager;
import com.norberex.basecore.util.PhoneValidator;

import com.dorlenia.common.net.ApiClient;

import com.dorlenia.login.utils.AppCleaner;
import com.dorlenia.common.callback.ResultCallback;
import com.dorlenia.login.bean.LoginResult;
import com.dorlenia.login.bean.BindResult;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.event.EventBusHelper;
import com.dorlenia.common.callback.ActivityClickListener;
import com.norberex.basecore.util.LogUtils;
import com.norberex.basecore.util.CacheManager;

/**
 * Description : 绑定手机号
 */

@Route(path = "/login/bindPhoneActivity")
public class BindPhoneActivity extends BaseBindingActivity<ActivityBindPhoneBinding, BindPhoneContracts.IView, BindPhonePresenter> implements BindPhoneContracts.IView, View.OnClickListener {
    /**
     * Filled by the generated ARouter injector from a JSON string extra, and only when a
     * SerializationService is registered.
     */
    @Autowired(name = "key_login_bind_map")
    public Map<String, String> bindMap;
    /**
     * authToken, authId and authType are passed unchanged to both bindPhone and bindAuthAccount.
     */
    @Autowired(name = "key_login_auth_token")
    public String authToken;
    @Autowired(name = "key_login_auth_id")
    public String authId;
    /**
     * Also picks the user_login_type stored in onBindSuccess. It stays 0 when the extra is
     * missing.
     */
    @Autowired(name = "key_login_auth_type")
    public int authType;
    /**
     * Both input fields start empty, so updateSubmitButton leaves submit disabled until each has
     * text.
     */
    public String verificationCode = "";
    public String phoneNumber = "";

    /**
     * Runs for 120000 ms, ticking every 300 ms. The label shows whole seconds by integer division:
     * 119700 ms shows 119, and 999 ms shows 0.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(120000, 300) {
        @Override
        public void onTick(long millisUntilFinished) {
            String sValue = String.format(ResourceUtils.getString(R.string.reacquire_seconds), millisUntilFinished / 1000);
            viewBinding.getCodeTv.setText(sValue);
        }

        @Override
        public void onFinish() {
            viewBinding.getCodeTv.setText(ResourceUtils.getString(R.string.login_get_verification_code));
            // Re-enables the get-code button that onClick disabled before starting this timer.
            viewBinding.getCodeTv.setClickable(true);
        }
    };

    @Override
    public ActivityBindPhoneBinding getViewBinding() {
        return ActivityBindPhoneBinding.inflate(getLayoutInflater());
    }

    /**
     * Returns true only when the view is a ClearEditText or TextInputEditText and the raw touch
     * lies outside its window bounds. A null view or any other view type gives false. The bounds
     * are strict: for left 40 and width 200, a touch at x 240 counts as outside.
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if (view != null && (view instanceof ClearEditText || view instanceof TextInputEditText)) {
            int[] l = {0, 0};
            view.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            boolean isInEt = event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom;
            return !isInEt;
        }
        return false;
    }

    /**
     * authType 1 stores login type 3, 0 stores 4 and 2 stores 2. Any other authType leaves the
     * stored login type unchanged.
     */
    @Override
    public void onBindSuccess(RespLoginVisitor respLoginVisitor) {
        if (authType == 1) {
            SpHelper.getInstance().put("user_login_type", 3);
        }
        if (authType == 0) {
            SpHelper.getInstance().put("user_login_type", 4);
        }
        if (authType == 2) {
            SpHelper.getInstance().put("user_login_type", 2);
        }
        // 保存用户信息到缓存中
        CacheManager.getInstance().put("key_preferences_user_info", respLoginVisitor);
        //保存已经登录标识
        SpHelper.getInstance().put("is_login", 1);
        //保存身份令牌
        SpHelper.getInstance().put("accesstoken", respLoginVisitor.getToken());
        SpHelper.getInstance().put("org_token", respLoginVisitor.getOrg_token());
        SpHelper.getInstance().put("user_nike_name", respLoginVisitor.getNickname());
        SpHelper.getInstance().put("user_mobile", respLoginVisitor.getMobile());
        SpHelper.getInstance().put("user_uid", respLoginVisitor.getUid());
        SpHelper.getInstance().put("user_profile_image", respLoginVisitor.getProfile_image());
        // Putting the token in ApiClient's headers makes requests sent after this carry it.
        ApiClient.getInstance().setHeader("accesstoken", respLoginVisitor.getToken());
        ToastUtils.showShort(ResourceUtils.getString(R.string.toast_login_successful));
        SpHelper.getInstance().put("user_choose_interested", 2);
        //刷新用户信息
        UserManager.getInstance().refresh();
        // Posts the login-close event over EventBus before this screen finishes itself.
        EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_LOGIN_CLOSE_STATUS));
        finish();
    }

    /**
     * Each button click goes through an ActivityClickListener built around this activity. The
     * watchers keep the two input fields mirrored in the fields above.
     */
    @Override
    public void initListener() {
        super.initListener();
        viewBinding.close.setOnClickListener(new ActivityClickListener(this));
        viewBinding.countryCodeTv.setOnClickListener(new ActivityClickListener(this));
        viewBinding.getCodeTv.setOnClickListener(new ActivityClickListener(this));
        viewBinding.codeLoginBtn.setOnClickListener(new ActivityClickListener(this));
        viewBinding.codeEt.addTextChangedListener(codeWatcher);
        viewBinding.phoneEt.addTextChangedListener(phoneWatcher);
    }

    /**
     * Checks only that both fields are non-empty. The phone format is checked later, when submit
     * is clicked. When disabled, the button is also dimmed to 0.6 alpha.
     */
    public final void updateSubmitButton() {
        if (verificationCode.isEmpty() || phoneNumber.isEmpty()) {
            viewBinding.codeLoginBtn.setClickable(false);
            viewBinding.codeLoginBtn.setAlpha(0.6f);
        } else {
            viewBinding.codeLoginBtn.setClickable(true);
            viewBinding.codeLoginBtn.setAlpha(1f);
        }
    }

    public TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs before afterTextChanged, so updateSubmitButton already sees the new code.
            verificationCode = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };

    public TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            phoneNumber = s.toString();
            // The get-code button is visible only while the number passes PhoneValidator, so each
            // keystroke shows or hides it.
            if (PhoneValidator.isValid(phoneNumber)) {
                viewBinding.getCodeTv.setVisibility(View.VISIBLE);
            } else {
                viewBinding.getCodeTv.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };

    /**
     * Hides the toolbar and sets the spacer view's height to the status bar height.
     */
    @Override
    public void initView() {
        super.initView();
        getRootView().setBackgroundColor(Color.parseColor("#00000000"));
        setToolbarVisible(View.GONE);
        translucentNavigation();
        //状态栏高度
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(this));//需要设置的高度
        viewBinding.statusBarView.setLayoutParams(linearParams);
        // 设置字体变色
        SpannableString spannable = new SpannableString(ResourceUtils.getString(R.string.login_agree_to_the_user_agreement_and_privacy_policy));
        // The links sit at fixed character offsets 7–11 and 16–20 of the agreement string. Both
        // offsets must match the text of that resource, and the argument 1 or 2 tells the two
        // links apart.
        spannable.setSpan(new AgreementClickSpan(this, 1), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AgreementClickSpan(this, 2), 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.c10)), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.c10)), 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewBinding.agreementTv.setText(spannable);
        // LinkMovementMethod is what routes taps on the text to the click spans.
        viewBinding.agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.resetView.reset();
        // Runs once at start, when both fields are empty, so submit starts disabled.
        updateSubmitButton();
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }


    @Override
    public boolean isRouterEnable() {
        return true;
    }

    /**
     * The if/else chain handles the country code and submit buttons. The get-code and close checks
     * below are separate ifs, tested on every click.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (v == viewBinding.countryCodeTv) {
            new MyCountryListDialog(this, new MyCountryListDialog.DialogFragmentListener() {
                @Override
                public void listener(String city) {
                    viewBinding.countryCodeTv.setText(city);
                    //城市区号 +86等于11位，个别国家不等于
                    if (TextUtils.equals("+86", city)) {//中国
                        // With +86 the phone field is limited to 11 characters. Other codes only
                        // set a one-line limit.
                        viewBinding.phoneEt.setFilters(new InputFilter[]
                                {new InputFilter.LengthFilter(11) {
                                }});
                    } else {//其他国家
                        viewBinding.phoneEt.setMaxLines(1);
                    }
                }
            }).show();
        } else if (viewId == R.id.code_login_btn) {
            // Submit needs a valid phone number and then a non-empty code. With an empty code
            // nothing happens and no message is shown.
            if (!PhoneValidator.isValid(phoneNumber)) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.toast_phone_format_error));
                return;
            }
            if (!TextUtils.isEmpty(verificationCode)) {
                // nubia绑定
                NubiaLoginUtils.getFullClient().bindPhone(authToken, authId, authType, phoneNumber,
                        "", verificationCode,
                        "", new ResultCallback<BindResult>() {
                            @Override
                            public void onResult(BindResult result) {
                                if (result != null) {
                                    // Code 0 with a token goes to the presenter. Code 21002
                                    // retries through bindAuthAccount. Any other code is logged
                                    // and its message shown. A null result is ignored.
                                    switch (result.getCode()) {
                                        case 0:
                                            String token = result.getToken();
                                            if (token != null && getPresenter() != null) {
                                                // 绑定手机号成功
                                                getPresenter().bindPhone(token, authType);
                                            }
                                            break;
                                        case 21002:
                                            bindAuthAccount();
                                            break;
                                        default:
                                            LogUtils.warn("nubia", result.toString());
                                            ToastUtils.showShort(result.getMessage());
                                            break;
                                    }
                                }
                            }
                        });
            }
        }
        //获取验证码
        if (viewId == R.id.get_code_tv) {
            // The phone format is checked again only when the country code text is "+86". Other
            // codes request a code without this check.
            if (viewBinding.countryCodeTv.getText().equals("+86")) {
                if (!PhoneValidator.isValid(phoneNumber)) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.toast_please_enter_the_correct_phone_number));
                    return;
                }
            }
            // The button is disabled and the countdown started before the request result arrives.
            // The timer's onFinish is what makes the button clickable again.
            viewBinding.getCodeTv.setClickable(false);
            countDownTimer.start();
            NubiaLoginUtils.getFullClient().sendVerificationCode(phoneNumber, 14, new ResultCallback<LoginResult>() {
                @Override
                public void onResult(LoginResult loginResult) {
                    if (loginResult != null && loginResult.getCode() == 0) {
                        ToastUtils.showShort(ResourceUtils.getString(R.string.toast_get_verification_code_success));
                    } else {
                        ToastUtils.showShort(loginResult.getMessage());
                        dismissLoading();
                    }
                }
            });
        }
        if (viewId == R.id.close) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清除
        AppCleaner.clean();
        if (countDownTimer != null) {
            // Cancelling stops further ticks from writing to the binding after the activity is
            // destroyed.
            countDownTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //点击输入框外部时隐藏键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // An Activity only gets touches that no view consumed, so taps on clickable views
            // never reach this check. The event is passed on to super either way.
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                KeyboardUtils.hideSoftInput(activity);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void showError(String msg, String from) {
        super.showError(msg, from);
    }

    @Override
    public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    public BindPhoneContracts.IView getView() {
        return this;
    }

    /**
     * 绑定授权账号
     */
    public final void bindAuthAccount() {
        // nubia绑定
        NubiaLoginUtils.getFullClient().bindAuthAccount(authToken, authId, authType, phoneNumber,
                "", verificationCode,
                "", new ResultCallback<BindResult>() {
                    @Override
                    public void onResult(BindResult result) {
                        // bindAuthAccount sends the same arguments as bindPhone. On code 0 with a
                        // token it gives the token to the presenter the same way; any other result
                        // shows the message from the result.
                        if (result != null && result.getCode() == 0) {
                            String token = result.getToken();
                            if (token != null && getPresenter() != null) {
                                // 绑定手机号成功
                                getPresenter().bindPhone(token, authType);
                            }
                        } else {
                            ToastUtils.showShort(result.getMessage());
                        }
                    }
                });
    }
}
