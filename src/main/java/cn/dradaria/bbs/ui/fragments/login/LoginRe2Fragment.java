/*
 * Drives an email-based password reset guarded by an image captcha. The captcha is requested once
 * the views are ready, and again on an image tap or a rejected captcha. Submit checks the email
 * format and that the captcha is filled in, then has the account API check the captcha alone. Only
 * on error code 0 does it request the email for that address; success opens the next screen with
 * the address under the email extra. The progress bar is shown while a captcha request is pending.
 */
package cn.dradaria.bbs.ui.fragments.login;

import android.content.Intent;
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
import cn.dradaria.bbs.ui.activity.login.LoginEmailReActivity;
import cn.dradaria.bbs.utils.baseUtil;

public class LoginRe2Fragment extends BaseFragment implements View.OnClickListener {
    private EditText emailInput;
    private EditText captchaInput;
    private ImageView captchaImage;
    private ProgressBar captchaProgress;
    private AccountApi accountManager;
    private ResultCallback captchaCallback;
    private ResultCallback sendEmailCallback;
    private ResultCallback emailSentCallback;
    private TextView sendEmailView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_re2, container, false);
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
        // INVISIBLE whether or not an image arrived; INVISIBLE keeps its layout space.
        captchaProgress.setVisibility(View.VISIBLE);
    }
    private void initViews() {
        accountManager=MainApplication.getAccountApi();
        emailInput=(EditText)getActivity().findViewById(R.id.re2_et_1);
        captchaInput=(EditText)getActivity().findViewById(R.id.re2_et_2);
        captchaImage=(ImageView)getActivity().findViewById(R.id.re2_iv_1);
        captchaProgress=(ProgressBar)getActivity().findViewById(R.id.re2_iv_2);
        sendEmailView=(TextView)getActivity().findViewById(R.id.re2_tv_sendemail);

        sendEmailView.setOnClickListener(this);
        captchaImage.setOnClickListener(this);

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
        // On error code 0 the address is submitted; any other code toasts the message and requests
        // a new captcha, using the same two steps as loadCaptcha.
        sendEmailCallback=new ResultCallback() {
            @Override
            public void onResult(Object response) {
                if(((JsonResult)response).getErrorCode()==0){
                    // The captcha is sent a second time here with the address, both read again
                    // from the fields.
                    accountManager.queryByTwoKeysE(emailInput.getText().toString(),captchaInput.getText().toString(),emailSentCallback);
                }else {
                    showToast(((JsonResult)response).getMessage());
                    accountManager.queryByIds(116,54,captchaCallback);
                    captchaProgress.setVisibility(View.VISIBLE);
                }
            }
        };
        emailSentCallback=new ResultCallback() {
            @Override
            public void onResult(Object response) {
                if(((JsonResult)response).getErrorCode()==0){
                    showToast("发送成功！");
                    Intent intent=new Intent(LoginRe2Fragment.this.getActivity(),LoginEmailReActivity.class);
                    intent.putExtra("email",emailInput.getText().toString());
                    LoginRe2Fragment.this.getActivity().startActivity(intent);
                    // Uses slide transitions. This fragment's activity is not finished here, so
                    // going back returns to this form.
                    LoginRe2Fragment.this.getActivity().overridePendingTransition(R.anim.activity_right_in,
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
                // Only the first failing check is toasted; an empty email fails before isEmail is
                // ever called, because of the short-circuit.
                if(emailInput.getText().toString().equals("")||!baseUtil.isEmail(emailInput.getText().toString())){
                    showToast("请输入正确的电子邮箱");
                }else if(captchaInput.getText().toString().equals("")){
                    showToast("请输入图片验证码");
                }else {
                    accountManager.queryByKeyE(captchaInput.getText().toString(),sendEmailCallback);
                }
                break;
            default:
                break;
        }
    }
}
