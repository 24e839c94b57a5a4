/*
 * Registers an email account tied to the third-party sign-in described by the fragment arguments,
 * guarded by an image captcha. A captcha image loads when the view is ready and reloads when
 * tapped. Submitting first checks the email, password and captcha text locally, then sends only
 * the captcha through queryByKeyE. If that succeeds, sendEmailCallback calls queryByKeysWithLevelC
 * with all the fields and the third-party ids. On success, thirdRegisterCallback opens
 * LoginEmailThirdregisterActivity with the entered values. A rejected captcha triggers a fresh
 * image.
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
import cn.dradaria.bbs.ui.activity.login.LoginEmailThirdregisterActivity;
import cn.dradaria.bbs.ui.activity.login.LoginProtocolPrivateActivity;
import cn.dradaria.bbs.ui.activity.login.LoginProtocolUserActivity;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.baseUtil;

public class LoginRegisterThird2Fragment extends BaseFragment implements View.OnClickListener {

    private EditText emailEdit;
    private EditText passwordEdit;
    private EditText captchaEdit;
    private ImageView captchaImage;
    private ProgressBar captchaProgress;
    private TextView sendEmailView;

    private TextView protocolUserView;
    private TextView protocolPrivateView;

    /**
     * Set in initViews; loadCaptcha and every callback depend on it being set first.
     */
    private AccountApi accountApi3;
    private ResultCallback sendEmailCallback;
    private ResultCallback captchaCallback;
    private ResultCallback thirdRegisterCallback;

    private String unionId;
    private String accessToken;
    private String wxOpenId;
    private String userName;
    private int thirdType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_thirdregister2,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        readArguments();
        // initViews must come first, because it sets accountApi3, captchaCallback and
        // captchaProgress.
        initViews();
        // loadCaptcha uses all three of those fields, so calling it earlier would fail on null
        // fields.
        loadCaptcha();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Same keys as the phone variant; thirdType is 0 when the key is absent.
        unionId = bundle.getString("unionid");
        accessToken = bundle.getString("accesstoken");
        wxOpenId = bundle.getString("wxopenid");

        userName = bundle.getString("username");
        thirdType = bundle.getInt("thirdtype");

    }



    private void loadCaptcha() {
        // The two numbers are passed as they stand. The spinner shown next is hidden again by
        // captchaCallback.
        accountApi3.queryByIds(116,54, captchaCallback);
        captchaProgress.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        accountApi3 = MainApplication.getAccountClient();
        emailEdit = (EditText) getActivity().findViewById(R.id.re2_et_1);
        passwordEdit = (EditText) getActivity().findViewById(R.id.re2_et_2);
        captchaEdit = (EditText) getActivity().findViewById(R.id.re2_et_3);
        captchaImage = (ImageView) getActivity().findViewById(R.id.re2_iv_1);
        captchaProgress = (ProgressBar) getActivity().findViewById(R.id.re2_iv_2);
        protocolUserView = (TextView) getActivity().findViewById(R.id.login_tv_1);
        protocolPrivateView  = (TextView) getActivity().findViewById(R.id.login_tv_2);
        sendEmailView = (TextView) getActivity().findViewById(R.id.re2_tv_sendemail);

        sendEmailView.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
        protocolUserView.setOnClickListener(this);
        protocolPrivateView.setOnClickListener(this);

        protocolUserView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolPrivateView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The field is prefilled only when the user name passes isEmail.
        if(userName != null && baseUtil.isEmail(userName)){
            emailEdit.setText(userName);

        }


        captchaCallback = new ResultCallback() {
            @Override
            public void onResult(Object response) {
                // Hidden before the error check, so the spinner clears whether the image arrived
                // or not.
                captchaProgress.setVisibility(View.INVISIBLE);
                BitmapResult jsonResult = (BitmapResult)response;
                if(jsonResult.getErrorCode() == 0){
                    captchaImage.setImageBitmap(jsonResult.getBitmap());
                }else{
                    showToast(jsonResult.getMessage());
                }

            }
        };

        sendEmailCallback = new ResultCallback() {
            @Override
            public void onResult(Object response) {
                try {
                    JsonResult jsonResult = (JsonResult) response;
                    // A successful captcha check is what unlocks the registration call; the field
                    // values are read at this moment, not at click time.
                    if (jsonResult.getErrorCode() == 0) {
                        //请求后台
                        accountApi3.queryByKeysWithLevelC(emailEdit.getText().toString(), null, passwordEdit.getText().toString(), captchaEdit.getText().toString(),null, unionId, wxOpenId, accessToken, thirdType, thirdRegisterCallback);
                    } else {
                        // Any non-zero code is shown as a fixed captcha-error toast instead of the
                        // server message. A new image is then requested the same way loadCaptcha
                        // does.
                        showToast("图片验证码错误");
                        accountApi3.queryByIds(116, 54, captchaCallback);
                        captchaProgress.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){

                }
            }
        };

        thirdRegisterCallback = new ResultCallback() {
            @Override
            public void onResult(Object response) {

                JsonResult jsonResult = (JsonResult)response;
                // On success, the entered email and password are passed along with every
                // third-party value, under the same keys readArguments reads.
                if(jsonResult.getErrorCode() == 0){

                        Intent intent = new Intent(getActivity(), LoginEmailThirdregisterActivity.class);
                        intent.putExtra("email", emailEdit.getText().toString());
                        intent.putExtra("unionid", unionId);
                        intent.putExtra("accesstoken", accessToken);
                        intent.putExtra("wxopenid", wxOpenId);
                        intent.putExtra("username", userName);
                        intent.putExtra("password", passwordEdit.getText().toString());
                        intent.putExtra("thirdtype", thirdType);


                        getActivity().startActivity(intent);
                        // This fragment's activity is not finished here.
                        getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                }else{
                    showToast(jsonResult.getMessage());
                }

            }
        };

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.login_tv_1:
                LogUtil.log("LoginRegisterThird2Fragment login_tv_1");
                openActivity(LoginProtocolUserActivity.class);
                break;
            case R.id.login_tv_2:
                LogUtil.log("LoginRegisterThird2Fragment login_tv_2");
                openActivity(LoginProtocolPrivateActivity.class);
                break;

             // Tapping the image repeats the loadCaptcha request.
             case R.id.re2_iv_1:
                 accountApi3.queryByIds(116,54, captchaCallback);
                 captchaProgress.setVisibility(View.VISIBLE);
                break;
            case R.id.re2_tv_sendemail:
                // The checks run in the order email, password, captcha, and only the first failure
                // is shown.
                if(emailEdit.getText().toString().equals("") || !baseUtil.isEmail(emailEdit.getText().toString())){
                    showToast("请输入正确的电子邮箱");

                }else{
                    if(passwordEdit.getText().toString().equals("")){
                        showToast("请输入密码");
                    }else {
                        if (captchaEdit.getText().toString().equals("")) {
                            showToast("请输入图片验证码");
                        } else {
                            // Only the captcha text goes out first; the email, password and ids
                            // are sent by sendEmailCallback after it succeeds.
                            accountApi3.queryByKeyE(captchaEdit.getText().toString(), sendEmailCallback);
                        }
                    }

                }

                break;

        }
    }
}
