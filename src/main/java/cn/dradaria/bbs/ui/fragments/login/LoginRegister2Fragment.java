/*
 * Drives email registration guarded by an image captcha. The captcha is fetched when the views are
 * ready, and again on an image tap or after a rejected check. Submit checks the email format, a
 * non-empty password and a non-empty captcha, then has the account API check the captcha alone.
 * Only on error code 0 does it submit email, password and captcha together; success opens the
 * email registration screen with email and password as extras. Two underlined links turn orange
 * and open the user and privacy protocol screens.
 */
package cn.dradaria.bbs.ui.fragments.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.accountsdk.task.ResultCallback;
import cn.dradaria.accountsdk.task.result.BitmapResult;
import cn.dradaria.accountsdk.task.result.JsonResult;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.ui.activity.login.LoginEmailregisterActivity;
import cn.dradaria.bbs.ui.activity.login.LoginProtocolPrivateActivity;
import cn.dradaria.bbs.ui.activity.login.LoginProtocolUserActivity;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.baseUtil;

public class LoginRegister2Fragment extends BaseFragment implements View.OnClickListener {
    private EditText emailInput;
    private EditText passwordInput;
    private EditText captchaInput;
    private ImageView captchaImage;
    private ProgressBar captchaProgress;
    private TextView userProtocolView;
    private TextView privacyProtocolView;
    private TextView sendEmailView;
    private AccountApi accountManager;
    private ResultCallback registerCallback;
    private ResultCallback captchaCallback;
    private ResultCallback verifyCaptchaCallback;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_register2, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // Must run after initViews, which sets the accountManager and captchaCallback that
        // loadCaptcha uses.
        loadCaptcha();
    }

    private void loadCaptcha(){
        accountManager.queryByIds(116,54,captchaCallback);
        // The bar becomes visible after the request is issued. captchaCallback sets it to
        // INVISIBLE whether or not an image arrived, keeping its layout space.
        captchaProgress.setVisibility(View.VISIBLE);
    }
    private void initViews() {
        accountManager=MainApplication.getAccountApi();
        emailInput=(EditText)getActivity().findViewById(R.id.re2_et_1);
        passwordInput=(EditText)getActivity().findViewById(R.id.re2_et_2);
        captchaInput=(EditText)getActivity().findViewById(R.id.re2_et_3);
        captchaImage=(ImageView)getActivity().findViewById(R.id.re2_iv_1);
        captchaProgress=(ProgressBar)getActivity().findViewById(R.id.re2_iv_2);
        userProtocolView=(TextView)getActivity().findViewById(R.id.login_em_tv_1);
        privacyProtocolView=(TextView)getActivity().findViewById(R.id.login_em_tv_2);
        sendEmailView=(TextView)getActivity().findViewById(R.id.re2_tv_sendemail);

        sendEmailView.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
        userProtocolView.setOnClickListener(this);
        privacyProtocolView.setOnClickListener(this);
        // Paint.setFlags replaces the whole flag set, so each link's paint ends up with only the
        // underline flag.
        userProtocolView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyProtocolView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        captchaCallback=new ResultCallback() {
            @Override
            public void onResult(Object response) {
                captchaProgress.setVisibility(View.INVISIBLE);
                if(((BitmapResult)response).getErrorCode()==0){
                    captchaImage.setImageBitmap(((BitmapResult)response).getBitmap());
                }else {
                    showToast(((BitmapResult)response).getMessage());
                }
            }
        };
        verifyCaptchaCallback=new ResultCallback() {
            @Override
            public void onResult(Object response) {
                // Logs the raw error code of every captcha check before branching on it.
                LogUtil.log("(CommonResponse)o).getErrorCode() "+((JsonResult) response).getErrorCode());
                if(((JsonResult)response).getErrorCode()==0){
                    // All three values are read from the fields again, so the captcha sent here
                    // matches the one just checked unless the field was edited in between.
                    accountManager.queryByThreeKeysC(emailInput.getText().toString(),passwordInput.getText().toString(),captchaInput.getText().toString(),registerCallback);
                }else {
                    // Any non-zero code gets the same fixed captcha-error toast instead of the
                    // server's message, followed by a new captcha request.
                    showToast("图片验证码错误");
                    accountManager.queryByIds(116,54,captchaCallback);
                    captchaProgress.setVisibility(View.VISIBLE);
                }
            }
        };
        registerCallback=new ResultCallback() {
            @Override
            public void onResult(Object response) {
                if(((JsonResult)response).getErrorCode()==0){
                    Intent intent=new Intent(LoginRegister2Fragment.this.getActivity(),LoginEmailregisterActivity.class);
                    intent.putExtra("email",emailInput.getText().toString());
                    // Email and password are both passed on as plain string extras, under the keys
                    // email and password.
                    intent.putExtra("password",passwordInput.getText().toString());
                    LoginRegister2Fragment.this.getActivity().startActivity(intent);
                    // Uses slide transitions. The host activity is not finished here, so going
                    // back returns to this form with its fields.
                    LoginRegister2Fragment.this.getActivity().overridePendingTransition(R.anim.activity_right_in,
                            R.anim.activity_left_out);
                }else {
                    showToast(((JsonResult)response).getMessage());
                }
            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.re2_iv_1:
                accountManager.queryByIds(116,54,captchaCallback);
                captchaProgress.setVisibility(View.VISIBLE);
                break;
            case R.id.re2_tv_sendemail:
                // Only the first failing check is toasted, in the order email, password, captcha.
                // An empty email fails before isEmail is called, because of the short-circuit.
                if(emailInput.getText().toString().equals("")||!baseUtil.isEmail(emailInput.getText().toString())){
                    showToast("请输入正确的电子邮箱");
                }else if(passwordInput.getText().toString().equals("")){
                    showToast("请输入密码");
                }else if(captchaInput.getText().toString().equals("")){
                    showToast("请输入图片验证码");
                }else {
                    // Only the captcha goes to this first call; email and password are read later,
                    // in verifyCaptchaCallback.
                    accountManager.queryByKeyE(captchaInput.getText().toString(),verifyCaptchaCallback);
                }
                break;
            case R.id.login_em_tv_1:
                // The orange colour is set before opening and never reset in this class, so a
                // visited link stays orange while this view lives.
                userProtocolView.setTextColor(getResources().getColor(R.color.bg_orange));
                LogUtil.log("LoginRegister2Fragment login_tv_1");
                openActivity(LoginProtocolUserActivity.class);
                break;
            case R.id.login_em_tv_2:
                privacyProtocolView.setTextColor(getResources().getColor(R.color.bg_orange));
                LogUtil.log("LoginRegister2Fragment login_tv_2");
                openActivity(LoginProtocolPrivateActivity.class);
                break;
            default:
                break;
        }
    }
}
