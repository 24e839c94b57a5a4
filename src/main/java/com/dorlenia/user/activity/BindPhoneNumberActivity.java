/*
 * Drives a screen that first confirms the account password and then either binds a new phone
 * number or returns a password-check result to the caller. checkPasswordType is injected from the
 * intent by the router and picks the path. With 0, the MD5 of the password goes to the presenter,
 * and the onPasswordChecked view callback then turns the same form into new-number entry. With any
 * other value, the raw password is checked through the login client and the screen finishes with a
 * result. The get-code button drives a 120-second countdown, and a successful bind clears the
 * local session and reroutes to login.
 */
package com.dorlenia.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.constants.BaseApplication;
import com.norberex.basecore.util.SpHelper;
import com.norberex.basecore.util.Md5Utils;
import com.norberex.constant.user.UserRequestCode;
import com.dorlenia.login.utils.NubiaLoginUtils;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.BindPhoneContract;
import com.dorlenia.user.presenter.BindPhonePresenter;

import com.dorlenia.login.utils.AppCleaner;

import com.dorlenia.common.callback.ResultCallback;

import com.dorlenia.common.rx.ObservableWrapper;

import com.dorlenia.login.bean.LoginResult;
import com.dorlenia.login.bean.VerifyPasswordResult;

import com.dorlenia.user.databinding.ActivityBindPhoneBinding;

import com.norberex.basecore.util.DrawableUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.PhoneValidator;
import com.dorlenia.common.user.UserManager;

import com.norberex.basecore.util.CacheManager;

import com.dorlenia.common.user.UserManager;

import com.dorlenia.common.net.ApiClient;

@Route(path = "/user/BindPhoneNumberActivity")
public class BindPhoneNumberActivity extends
        BaseBindingActivity<ActivityBindPhoneBinding, BindPhoneContract.IView, BindPhonePresenter>
        implements BindPhoneContract.IView {
    /**
     * 0 selects the bind-phone flow and any other value the password-only flow; within that flow,
     * 1 maps to CODE_CHECK_PASSWORD_SUCCESS and every other value to CODE_CHECK_PASSWORD_UNBIND.
     */
    @Autowired(name = "key_check_password_type") public int checkPasswordType = 0;
    /**
     * Holds the accountName given to onPasswordChecked, which later becomes the first argument of
     * changePhone, next to the new number typed afterwards.
     */
    private String phoneNumber = "";
    /**
     * Runs for 120 s and ticks every 300 ms, so each shown second stays up for about three ticks;
     * it is started only after a code is sent successfully, at the same time the button is
     * disabled.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(120_000, 300) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 119,700 ms left shows 119 and 999 ms shows 0.
            long seconds = millisUntilFinished / 1000;
            viewBinding.tvGetCode.setText(String.format(ResourceUtils.getString(R.string.reacquire_seconds), seconds));
        }

        @Override
        public void onFinish() {
            viewBinding.tvGetCode.setText(ResourceUtils.getString(R.string.login_get_verification_code));
            // Re-enables the button that the successful send disabled, so another code can be
            // requested.
            viewBinding.tvGetCode.setEnabled(true);
        }
    };

    @Override
    public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    public BindPhoneContract.IView createView() {
        return this;
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases AppCleaner before the base class tears the screen down.
        AppCleaner.release();
        super.onDestroy();
    }

    @Override
    public ActivityBindPhoneBinding getViewBinding() {
        return ActivityBindPhoneBinding.inflate(getLayoutInflater());
    }

    /**
     * Reuses the existing inputs for new-number-plus-code entry instead of opening another screen:
     * the password field and its clear icon are hidden, the code field and get-code button are
     * shown, and the toolbar action becomes a confirm button.
     */
    @Override
    public void onPasswordChecked(String accountName) {
        // 切换为新手机号验证表单
        phoneNumber = accountName;
        viewBinding.tvTitle.setText("手机号验证");
        viewBinding.tvGetCode.setVisibility(View.VISIBLE);
        viewBinding.layoutCode.setVisibility(View.VISIBLE);
        viewBinding.etAccount.setHint("输入新手机号");
        viewBinding.ivClearAccount.setVisibility(View.VISIBLE);
        viewBinding.etPassword.setVisibility(View.GONE);
        viewBinding.ivClearPassword.setVisibility(View.GONE);
        viewBinding.etCode.setVisibility(View.VISIBLE);
        setSubTextItem(ResourceUtils.getString(R.string.common_sure), ResourceUtils.getColor(R.color.c10), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm handler only checks that both fields are non-empty; the number
                // format is validated only when a code is requested.
                if (TextUtils.isEmpty(viewBinding.etAccount.getText().toString())) {
                    ToastUtils.showShort("请输入手机号！");
                    return;
                }

                if (TextUtils.isEmpty(viewBinding.etCode.getText().toString())) {
                    ToastUtils.showShort("请输入验证码！");
                    return;
                }
                // Sends the previous number from phoneNumber, then the new number, then the code;
                // success is handled by the onBindSuccess view callback.
                getPresenter().changePhone(phoneNumber, viewBinding.etAccount.getText().toString(), viewBinding.etCode.getText().toString());
                // The keyboard is hidden right after the request is issued, without waiting for
                // its result.
                if (KeyboardUtils.isSoftInputVisible(activity))
                    KeyboardUtils.hideSoftInput(getWindow());
            }
        });
    }

    /**
     * Logs the user out after the number changes: the cache, user info and access token are
     * cleared before the activity stack is reset, so the login screens start without the old
     * session.
     */
    @Override
    public void onBindSuccess() {
        ToastUtils.showShort(ResourceUtils.getString(R.string.bind_successfully));
        clearLocalSession();
        UserManager.getInstance().clearUserInfo();
        // Writes 2 under is_login together with the cleared session.
        SpHelper.getInstance().putInt("is_login", 2);
        ApiClient.getInstance().remove("accesstoken");
        // Finishes every activity except the one returned by navigating to /login/MainActivity,
        // then opens /login/PerLoginActivity.
        BaseApplication.getInstance().getActivityStack().finishOtherActivities((Activity) ARouter.getInstance()
                .build("/login/MainActivity").navigation());
        ARouter.getInstance()
                .build("/login/PerLoginActivity")
                .navigation();
    }

    /**
     * Being static, it can be called without an instance of this screen; onBindSuccess calls it
     * first.
     */
    public static void clearLocalSession() {
        CacheManager.getInstance().clear();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each click stream keeps only the first click per second and is tied to the screen
        // through bindLifecycle, so rapid taps send at most one code request per second.
        ObservableWrapper.clicks(viewBinding.tvGetCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Only a number that PhoneValidator accepts triggers a request; anything
                        // else shows a toast and leaves the button enabled.
                        if (PhoneValidator.isPhoneNumber(viewBinding.etAccount.getText().toString())) {
                            NubiaLoginUtils.getFullClient().sendVerificationCode(viewBinding.etAccount.getText().toString(), 7,
                                    new ResultCallback<LoginResult>() {
                                        @Override
                                        public void onResult(LoginResult loginResult) {
                                            // A null result is ignored silently, and a non-zero
                                            // code shows the server message and leaves the button
                                            // enabled for a retry.
                                            if (loginResult != null) {
                                                if (loginResult.getCode() == 0) {
                                                    countDownTimer.start();
                                                    viewBinding.tvGetCode.setEnabled(false);
                                                    ToastUtils.showShort(ResourceUtils.getString(R.string.toast_get_verification_code_success));
                                                } else {
                                                    ToastUtils.showShort(loginResult.getMessage());
                                                }
                                            }
                                        }
                                    });
                        } else {
                            ToastUtils.showShort("请输入正确的手机号");
                        }
                    }
                });
        ObservableWrapper.clicks(viewBinding.ivClearAccount)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        viewBinding.etAccount.setText("");
                    }
                });
        ObservableWrapper.clicks(viewBinding.ivClearPassword)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        viewBinding.etPassword.setText("");
                    }
                });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // The title depends on checkPasswordType: 0 shows bind_mobile and any other value shows
        // verify_password.
        setTopTitle(ResourceUtils.getString(checkPasswordType == 0 ? R.string.bind_mobile : R.string.verify_password));
        setSubTextItem(ResourceUtils.getString(R.string.common_next), ResourceUtils.getColor(R.color.c10), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flows need a non-empty password, so an empty field stops the handler here.
                if (TextUtils.isEmpty(viewBinding.etPassword.getText())) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.login_please_enter_the_password));
                    return;
                }
                if (checkPasswordType == 0) {
                    // The bind flow sends an MD5 hash of the password, while the verify branch
                    // below passes the plain text to the login client.
                    getPresenter().checkPassword(Md5Utils.md5(viewBinding.etPassword.getText().toString()));
                } else {
                    NubiaLoginUtils.getFullClient().verifyPassword(UserManager.getInstance().getAccount(), viewBinding.etPassword.getText().toString(), new ResultCallback<VerifyPasswordResult>() {
                        @Override
                        public void onResult(VerifyPasswordResult result) {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    Intent intent = new Intent();
                                    intent.putExtra("key_account_password", result.getAccountPassword());
                                    // On success the account password from the result goes back to
                                    // the caller under key_account_password; for example, type 1
                                    // yields CODE_CHECK_PASSWORD_SUCCESS and type 2 yields
                                    // CODE_CHECK_PASSWORD_UNBIND.
                                    setResult(checkPasswordType == 1 ? UserRequestCode.CODE_CHECK_PASSWORD_SUCCESS : UserRequestCode.CODE_CHECK_PASSWORD_UNBIND, intent);
                                    finish();
                                } else {
                                    ToastUtils.showShort(result.getMessage());
                                }
                            } else {
                                // A null result is shown as a system error here, unlike the
                                // get-code callback, which ignores it.
                                ToastUtils.showShort(ResourceUtils.getString(R.string.system_error));
                            }
                        }
                    });
                }
                // Runs for both branches right after the request starts, before any callback
                // arrives.
                if (KeyboardUtils.isSoftInputVisible(activity))
                    KeyboardUtils.hideSoftInput(getWindow());

            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // setTextCursorDrawable exists only from API 29 (Q), so older devices keep the default
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewBinding.etAccount.setTextCursorDrawable(DrawableUtils.getDrawable(this, R.drawable.common_cursor_color));
            viewBinding.etPassword.setTextCursorDrawable(DrawableUtils.getDrawable(this, R.drawable.common_cursor_color));
            viewBinding.etCode.setTextCursorDrawable(DrawableUtils.getDrawable(this, R.drawable.common_cursor_color));
        }
        // These are the starting hints. onPasswordChecked later replaces the account hint.
        viewBinding.etAccount.setHint("输入账号");
        viewBinding.etPassword.setHint("输入密码");
        viewBinding.etCode.setHint("输入验证码");
    }
}
