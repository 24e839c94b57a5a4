/*
 * Screen where the user types a new password twice to finish resetting the password of an account
 * passed in through routed intent extras. Two text watchers mirror the inputs into the password
 * and confirmPassword fields and refresh the next button, which is dimmed and not clickable until
 * both are non-empty. On next, both inputs must pass PhoneValidator and match. Email resets then
 * go through the presenter, while other types call the login client with the reset code. Either
 * success path ends in onPasswordReset, which closes the screen, and a touch outside a focused
 * input hides the keyboard.
 */
package com.dorlenia.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.norberex.basecore.util.StatusBarUtils;
import com.dorlenia.login.utils.NubiaLoginUtils;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.widget.edit.ClearEditText;
import com.dorlenia.login.R;
import com.dorlenia.login.contracts.ResetPasswordContracts;
import com.dorlenia.login.presenter.ResetPasswordPresenter;

import com.dorlenia.login.databinding.ActivityResetPasswordBinding;

import com.norberex.basecore.util.PhoneValidator;

import com.dorlenia.common.callback.ActivityClickListener;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.callback.ResultCallback;

import com.dorlenia.login.bean.LoginResult;

import com.dorlenia.login.utils.AppCleaner;

/**
 * 重置密码
 */
@Route(path = "/login/resetPasswordActivity")
public class ResetPasswordActivity
        extends BaseBindingActivity<ActivityResetPasswordBinding,
        ResetPasswordContracts.IView,
        ResetPasswordPresenter>
        implements ResetPasswordContracts.IView, View.OnClickListener {

    /**
     * Filled by the generated injector from the intent extra of the same name. "email" selects the
     * presenter path in onClick, and any other value, including null, selects the client path.
     */
    @Autowired(name = "key_login_reset_type")
    public String resetType; // 重置类型

    @Autowired(name = "key_login_reset_account")
    public String resetAccount; // 重置账号

    /**
     * Only sent on the non-email path, together with the account and the new password.
     */
    @Autowired(name = "key_login_reset_code")
    public String resetCode; // 重置编码

    /**
     * Kept in step with the first input by passwordWatcher. It starts empty rather than null so
     * updateSubmitButton can call isEmpty before any typing.
     */
    public String password = "";

    public String confirmPassword = "";

    @Override
    public ActivityResetPasswordBinding getViewBinding() {
        return ActivityResetPasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        getRootView().setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        // 设置ToolBar为不可见
        setToolbarVisible(View.GONE);
        translucentNavigation();
        // 设置状态栏占位的高度
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this));
        viewBinding.statusBarView.setLayoutParams(lp);
        viewBinding.headerView.init();
        // Runs while both fields are still empty, so the button starts at 0.6 alpha and
        // unclickable.
        updateSubmitButton();
    }

    @Override
    public void initListener() {
        super.initListener();
        viewBinding.back.setOnClickListener(new ActivityClickListener(this));
        viewBinding.next.setOnClickListener(new ActivityClickListener(this));
        viewBinding.passwordInput.addTextChangedListener(passwordWatcher);
        viewBinding.confirmPasswordInput.addTextChangedListener(confirmWatcher);
    }

    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stores the text in onTextChanged so that afterTextChanged, which follows, sees the
            // new value when it refreshes the button.
            password = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };

    public TextWatcher confirmWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            confirmPassword = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };

    @Override
    public ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter();
    }

    @Override
    public ResetPasswordContracts.IView createView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // The two checks are separate ifs, but a view has only one id, so at most one branch runs
        // per click.
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        }
        if (id == R.id.next) {
            // 判断输入是否正确
            if (PhoneValidator.isValid(password) &&
                    PhoneValidator.isValid(confirmPassword)) { // 输入合法
                if (password.equals(confirmPassword)) { // 输入密码一致
                    // Putting the literal first means a null resetType falls through to the client
                    // path without an exception.
                    if ("email".equals(resetType)) { // 邮箱重置
                        getPresenter().resetPassword(resetAccount, confirmPassword);
                    } else { // 非邮箱重置
                        NubiaLoginUtils.getFullClient().resetPassword(resetAccount, resetCode, confirmPassword, new ResultCallback<LoginResult>() {
                            @Override
                            public void onResult(LoginResult result) {
                                // A null result is ignored with no message. A non-zero code shows
                                // the server message and keeps the screen open, and only code 0
                                // closes it.
                                if (result != null) {
                                    if (result.getCode() == 0) {
                                        ToastUtils.showShort("密码重置成功");
                                        onPasswordReset();
                                    } else {
                                        ToastUtils.showShort(result.getMessage());
                                    }
                                }
                            }
                        });
                    }
                } else { // 输入密码不一致
                    ToastUtils.showShort(ResourceUtils.getString(R.string.toast_the_passwords_are_inconsistent));
                }
            } else { // 非法输入
                ToastUtils.showShort(ResourceUtils.getString(R.string.toast_please_enter_6_20_characters));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Calls AppCleaner.release before the superclass teardown runs.
        AppCleaner.release();
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press is checked, so a gesture that starts inside an input and moves
        // out does not hide the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideInput(v, event)) {
                KeyboardUtils.hideSoftInput(activity);
            }
        }
        return super.onTouchEvent(event);
    }

    public boolean isTouchOutsideInput(View v, MotionEvent event) {
        // Only a focused ClearEditText or TextInputEditText counts. With no focus or another view
        // type the method returns false and the keyboard is left as it is.
        if (v != null && (v instanceof ClearEditText
                || v instanceof TextInputEditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside. For example,
            // with left 100 and width 200, right is 300, and rawX 300 gives isInputEvent false, so
            // the method returns true.
            boolean isInputEvent = event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom;
            return !isInputEvent;
        }
        return false;
    }

    @Override
    public void onPasswordReset() {
        // 关闭页面
        finish();
    }

    public final void updateSubmitButton() {
        // Only emptiness is checked here. Length and match rules are enforced later in onClick.
        if (!password.isEmpty() && !confirmPassword.isEmpty()) {
            viewBinding.next.setClickable(true);
            viewBinding.next.setAlpha(1f);
        } else {
            viewBinding.next.setClickable(false);
            viewBinding.next.setAlpha(0.6f);
        }
    }

}
