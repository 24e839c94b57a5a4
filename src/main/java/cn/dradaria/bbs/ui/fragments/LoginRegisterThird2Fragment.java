/*
 * Shows a registration form with email, password and image captcha fields, and prefills the email
 * from the arguments' user name when that name is an email address. onActivityCreated reads the
 * arguments, wires the views and callbacks, then asks the account manager for a first captcha.
 * That order is needed because initViews reads userName, and requestCaptcha needs accountApi and
 * sendCodeCallback to be set. Tapping the captcha image asks for a fresh captcha, while tapping
 * submit checks the fields in turn and hands the captcha text to the account manager with the
 * register callback. The two underlined texts open the user agreement and privacy policy screens.
 */
package cn.dradaria.bbs.ui.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dradaria.accountsdk.callback.AccountCallback;
import cn.dradaria.accountsdk.manager.AccountManager;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.ui.LoginProtocolPrivateActivity;
import cn.dradaria.bbs.ui.LoginProtocolUserActivity;
import cn.dradaria.bbs.utils.LogUtils;
import cn.dradaria.bbs.utils.NetworkUtils;

public class LoginRegisterThird2Fragment extends BaseFragment implements View.OnClickListener {

    String unionId;
    String accessToken;
    String wxOpenId;
    String userName;
    int thirdType;

    /**
     * Requires an arguments Bundle, since getArguments() is dereferenced with no null check. A
     * missing string key leaves its field null and a missing thirdtype leaves 0, because those are
     * the defaults Bundle returns.
     */
    private void loadArguments() {
        Bundle arg = getArguments();
        unionId = arg.getString("unionid");
        accessToken = arg.getString("accesstoken");
        wxOpenId = arg.getString("wxopenid");
        userName = arg.getString("username");
        thirdType = arg.getInt("thirdtype");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_register_third2, container, false);
    }

    EditText emailEdit;
    EditText passwordEdit;
    EditText captchaEdit;
    ImageView captchaImage;
    ProgressBar progressBar;
    private TextView userAgreementText;
    private TextView privacyPolicyText;
    private TextView submitButton;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadArguments();
        initViews();
        requestCaptcha();
    }

    /**
     * Lookups go through the activity's view tree, which already holds this fragment's inflated
     * layout by the time onActivityCreated runs. The three callbacks are built last, and each
     * holds this fragment.
     */
    private void initViews() {
        accountApi = MainApplication.getAccountManager();

        emailEdit = (EditText) getActivity().findViewById(R.id.email_edit);
        passwordEdit = (EditText) getActivity().findViewById(R.id.password_edit);
        captchaEdit = (EditText) getActivity().findViewById(R.id.captcha_edit);
        captchaImage = (ImageView) getActivity().findViewById(R.id.captca_image);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progress_bar);
        userAgreementText = (TextView) getActivity().findViewById(R.id.tv_1);
        privacyPolicyText = (TextView) getActivity().findViewById(R.id.tv_2);
        submitButton = (TextView) getActivity().findViewById(R.id.submit_text);

        submitButton.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
        userAgreementText.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);

        userAgreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyPolicyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The user name is copied into the email field only when it is non-null and
        // NetworkUtils.isEmail accepts it; otherwise the field keeps whatever the layout gives it.
        if (userName != null) {
            if (NetworkUtils.isEmail(userName)) {
                emailEdit.setText(userName);
            }
        }

        sendCodeCallback = new CaptchaCallback(this);
        registerCallback = new RegisterCallback(this);
        loginCallback = new LoginCallback(this);
    }

    AccountManager accountApi;
    AccountCallback sendCodeCallback;
    private AccountCallback registerCallback;
    AccountCallback loginCallback;

    /**
     * Shows the progress bar as the captcha request goes out; tapping the captcha image repeats
     * these same two calls.
     */
    private void requestCaptcha() {
        accountApi.getCaptcha(116, 54, sendCodeCallback);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1:
                LogUtils.log("LoginRegisterThird2Fragment login_tv_1");
                openActivity(LoginProtocolUserActivity.class);
                break;
            case R.id.tv_2:
                LogUtils.log("LoginRegisterThird2Fragment login_tv_2");
                openActivity(LoginProtocolPrivateActivity.class);
                break;
            case R.id.captca_image:
                accountApi.getCaptcha(116, 54, sendCodeCallback);
                progressBar.setVisibility(View.VISIBLE);
                break;
            // Checks run in the order email, password, captcha, and only the first failure shows a
            // toast. For example, an empty email with an empty password only asks for a correct
            // email. The email must be non-empty and pass NetworkUtils.isEmail, while the other
            // two fields need only be non-empty.
            case R.id.submit_text:
                if (!emailEdit.getText().toString().equals("") && NetworkUtils.isEmail(emailEdit.getText().toString())) {
                    if (!passwordEdit.getText().toString().equals("")) {
                        if (!captchaEdit.getText().toString().equals("")) {
                            accountApi.submit(captchaEdit.getText().toString(), registerCallback);
                        } else {
                            showToast("请输入图片验证码");
                        }
                    } else {
                        showToast("请输入密码");
                    }
                } else {
                    showToast("请输入正确的电子邮箱");
                }
                break;
        }
    }
}
