/*
 * Password-recovery screen that collects an account (email or phone) plus a verification code,
 * then hands both to the reset-password route. The injected findType picks the mode in initView,
 * which shows the matching field and attaches its watcher. The watchers keep the shared account
 * and verifyCode fields current, toggle the get-code button and re-evaluate Next. A code request
 * goes through the presenter for email (answered via onSendCodeResult) or through the
 * NubiaLoginUtils client for phone, and success starts the two-minute countdown that locks the
 * button. Next validates again and forwards type, account and code.
 */
package com.dorlenia.login.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.norberex.basecore.util.StatusBarUtils;
import com.dorlenia.login.utils.NubiaLoginUtils;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.widget.country.view.MyCountryListDialog;
import com.dorlenia.common.widget.edit.ClearEditText;
import com.dorlenia.login.R;
import com.dorlenia.login.contracts.FindPasswordContracts;
import com.dorlenia.login.presenter.FindPasswordPresenter;

import com.dorlenia.common.callback.ResultCallback;
import com.dorlenia.login.bean.LoginResult;
import com.dorlenia.login.databinding.ActivityFindPasswordBinding;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.callback.ActivityClickListener;
import com.norberex.basecore.util.PhoneValidator;

@Route(path = "/login/findPasswordActivity")
public class FindPasswordActivity extends BaseBindingActivity<ActivityFindPasswordBinding, FindPasswordContracts.IView, FindPasswordPresenter> implements FindPasswordContracts.IView, View.OnClickListener {
    /**
     * "email" selects email mode; any other value, including null when the extra was missing,
     * selects phone mode.
     */
    @Autowired(name = "key_login_find_type")
    public String findType = "";
    /**
     * Mirrors the text of whichever account field is active; read by the get-code and Next
     * validation and forwarded to the reset screen.
     */
    public String account = "";
    public String verifyCode = "";
    /**
     * Set from the country-code view in initView and by the country dialog; only "+86" turns on
     * phone-format checks.
     */
    public String countryCode = "";
    /**
     * 发送验证码时是否被冻结
     */
    public boolean counting = false;
    /**
     * 验证码的通用检测
     */
    public TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Updated on every edit, before afterTextChanged recomputes the Next button from it.
            verifyCode = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    };
    /**
     * 手机号输入内容监听
     */
    public TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            account = s.toString();
            // For "+86" the get-code button shows only once PhoneValidator accepts the number; for
            // any other code any non-empty text shows it, e.g. "+1" with "5" typed shows the
            // button.
            if (countryCode.equals("+86")) {
                if (PhoneValidator.isPhoneValid(account)) {
                    viewBinding.getCodeTv.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.getCodeTv.setVisibility(View.GONE);
                }
            } else {
                if (!account.isEmpty())
                    viewBinding.getCodeTv.setVisibility(View.VISIBLE);
                else
                    viewBinding.getCodeTv.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    };
    /**
     * 邮箱输入内容监听
     */
    public TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            account = s.toString();
            // The get-code button stays hidden until the text passes the email check.
            if (PhoneValidator.isEmailValid(account)) {
                viewBinding.getCodeTv.setVisibility(View.VISIBLE);
            } else {
                viewBinding.getCodeTv.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    };
    /**
     * 倒计时
     */
    public CountDownTimer countDownTimer = new CountDownTimer(2 * 60 * 1000, 300) {
        @Override
        public void onTick(long millisUntilFinished) {
            long second = millisUntilFinished / 1000;
            viewBinding.getCodeTv.setText(String.format(ResourceUtils.getString(R.string.reacquire_seconds), second));
        }

        @Override
        public void onFinish() {
            viewBinding.getCodeTv.setText(ResourceUtils.getString(R.string.login_get_verification_code));
            viewBinding.getCodeTv.setClickable(true);
        }
    };

    @Override
    public FindPasswordPresenter createPresenter() {
        return new FindPasswordPresenter();
    }

    @Override
    public FindPasswordContracts.IView createView() {
        return this;
    }

    @Override
    public ActivityFindPasswordBinding getViewBinding() {
        return ActivityFindPasswordBinding.inflate(getLayoutInflater());
    }

    /**
     * Returns true only when the focused view is a ClearEditText or TextInputEditText and the raw
     * touch point lies outside its window bounds. The bounds test is strict, so a touch exactly on
     * an edge counts as outside. A null focus or any other view type returns false.
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // 检查当前焦点视图是否是EditText
        if (view != null && (view instanceof ClearEditText || view instanceof TextInputEditText)) {
            // 获取EditText的位置和尺寸信息
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            // 检查触摸事件是否在EditText区域之外
            return !(event.getRawX() > left && event.getRawX() < right &&
                    event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    /**
     * next按钮的状态更改
     */
    public final void updateNextButton() {
        if (verifyCode.isEmpty() || account.isEmpty()) {
            viewBinding.next.setClickable(false);
            viewBinding.next.setAlpha(0.6f);
        } else {
            viewBinding.next.setClickable(true);
            viewBinding.next.setAlpha(1);
        }
    }

    @Override
    public void onSendCodeResult(boolean bl) {
        counting = bl;
        if (bl) {
            viewBinding.getCodeTv.setClickable(false);
            countDownTimer.start();
        }
    }

    @Override
    public void initView() {
        super.initView();
        getRootView().setBackgroundColor(Color.parseColor("#00000000"));
        setToolbarVisible(View.GONE);
        translucentNavigation();
        viewBinding.headerView.init();
        //状态栏高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this));
        viewBinding.statusBarView.setLayoutParams(params);
        // Only the chosen mode's field gets a watcher, so account tracks just that field.
        if ("email".equals(findType)) {
            viewBinding.title.setText(ResourceUtils.getString(R.string.verify_email));
            viewBinding.phoneLayout.setVisibility(View.GONE);
            viewBinding.emailEdit.setVisibility(View.VISIBLE);
            viewBinding.emailEdit.addTextChangedListener(emailWatcher);
        } else {
            viewBinding.title.setText(ResourceUtils.getString(R.string.login_verify_mobile_phone_number));
            viewBinding.phoneLayout.setVisibility(View.VISIBLE);
            viewBinding.emailTip.setVisibility(View.GONE);
            viewBinding.emailEdit.setVisibility(View.GONE);
            viewBinding.phoneEdit.addTextChangedListener(phoneWatcher);
        }
        // Read after the mode setup; the phone watcher and both validation paths compare it
        // against "+86".
        countryCode = viewBinding.countryCode.getText().toString();
        // Both fields start empty, so this first call leaves Next dimmed and unclickable.
        updateNextButton();
    }

    @Override
    public boolean isNeedUpdateStatusBar() {
        return false;
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void initListener() {
        super.initListener();
        // The code watcher is attached in both modes; the account watchers were attached in
        // initView.
        viewBinding.verifyCodeEdit.addTextChangedListener(codeWatcher);
        viewBinding.countryCode.setOnClickListener(new ActivityClickListener(this));
        viewBinding.getCodeTv.setOnClickListener(new ActivityClickListener(this));
        viewBinding.close.setOnClickListener(new ActivityClickListener(this));
        viewBinding.next.setOnClickListener(new ActivityClickListener(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.get_code_tv) {
            // In email mode the request goes to the presenter, and its result comes back through
            // onSendCodeResult.
            if ("email".equals(findType)) {
                if (!PhoneValidator.isEmailValid(account)) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.toast_email_format_error));
                    return;
                }
                getPresenter().requestResetCode(account);
            } else {
                // Numbers for codes other than "+86" skip the format check and are sent as typed.
                if ("+86".equals(countryCode) && !PhoneValidator.isPhoneValid(account)) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.toast_phone_format_error));
                    return;
                }
                NubiaLoginUtils.getFullClient().sendVerifyCode(account, 0, new ResultCallback<LoginResult>() {
                    @Override
                    public void onResult(LoginResult loginResult) {
                        // A result code of 0 locks the button and starts the countdown. Any other
                        // code, or a null result, clears the loading state, and a non-null result
                        // also shows its message.
                        if (loginResult != null && loginResult.getCode() == 0) {
                            viewBinding.getCodeTv.setClickable(false);
                            countDownTimer.start();
                        } else {
                            if (loginResult != null) {
                                ToastUtils.showShort(loginResult.getMessage());
                            }
                            dismissLoading();
                        }
                    }
                });
            }
        }
        // The ids are distinct, so only one of these separate branches acts for a click.
        if (id == R.id.close) {
            finish();
        }
        if (id == R.id.next) {

            // On Next, the phone format check applies only for "+86", as on the get-code path.
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.toast_verification_code_error));
                return;
            }
            // Mirrors the get-code checks, so the reset screen receives an account that passed the
            // same rules.
            if ("email".equals(findType)) {
                if (!PhoneValidator.isEmailValid(account)) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.toast_email_format_error));
                    return;
                }
            } else {
                if ("+86".equals(countryCode) && !PhoneValidator.isPhoneValid(account)) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.toast_phone_format_error));
                    return;
                }
            }
            navigateToResetPassword();

        }
        if (id == R.id.country_code) {
            // The picked text updates both the view and countryCode; later phone edits and
            // validations use the new code.
            new MyCountryListDialog(FindPasswordActivity.this, new MyCountryListDialog.DialogFragmentListener() {
                @Override
                public void listener(String text) {
                    viewBinding.countryCode.setText(text);
                    countryCode = text;
                }
            }).show();
        }
    }

    /**
     * Passes type, account and code under the reset keys, then finishes this screen so that going
     * back skips it.
     */
    public void navigateToResetPassword() {
        ARouter.getInstance()
                .build("/login/resetPasswordActivity")
                .withString("key_login_reset_type", findType)
                .withString("key_login_reset_account", account)
                .withString("key_login_reset_code", verifyCode)
                .navigation();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is examined. The keyboard hides when the touch falls outside the
        // focused edit field, and the event always continues to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                KeyboardUtils.hideSoftInput(activity);
            }
        }
        return super.onTouchEvent(event);
    }
}
