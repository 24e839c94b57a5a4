/*
 * Waiting screen after a third-party registration by email. It shows the webmail link and masked
 * address, and runs a 60-second countdown on a Handler before resend is allowed. Resend asks the
 * account service to mail the registration email again and restarts the countdown. "Already
 * verified" logs in by email and password, and the returned unique_code is posted to the forum
 * login. The answer's uid and token are stored and synced into a cookie, after which a refresh
 * broadcast is sent and NavActivity is opened. "Verify later" exits the login flow.
 */
package cn.dradaria.bbs.ui.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.accountsdk.task.ResultCallback;
import cn.dradaria.accountsdk.task.result.JsonResult;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseLoginActivity;
import cn.dradaria.bbs.bean.LoginUserinfoBean;
import cn.dradaria.bbs.ui.activity.NavActivity;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.wxapi.WXMEntryActivity;

import java.io.IOException;

public class LoginEmailThirdregisterActivity extends BaseLoginActivity {
    /**
     * Seconds left before resend is allowed. The resend callback sets it to 60 and the handler
     * counts it down, and the resend view becomes clickable only once it reaches 0.
     */
    private int countdown = 0;
    private TextView mailLinkView;
    private TextView resendView;
    private TextView descView;
    private TextView laterVerifyView;
    private TextView hasVerifiedView;
    private ImageView backIcon;
    private TextView titleView5;
    private AccountApi accountService5;
    private ResultCallback resendCallback;
    private ResultCallback<JsonResult> verifyCallback;
    private String email;
    private String password;
    /**
     * Filled from the forum login answer in loginWithUniqueCode, on the OkHttp callback thread.
     */
    private LoginUserinfoBean.UserInfoBean userInfo;
    private LoginUserinfoBean userInfoBean;
    //第三方带过来的信息
    private String unionId;
    private String accessToken;
    private String wxOpenId;
    private String userName;
    private int thirdType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_emailthirdregister;
    }

    @Override
    protected void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        initUi();
        setupToolbar();
    }

    private void initUi() {
        // Every extra, including the password used later for loginByEmail, is read only when
        // "email" is present.
        if (getIntent().hasExtra("email")) {
            email = getIntent().getStringExtra("email");
            unionId = getIntent().getStringExtra("unionid");
            accessToken = getIntent().getStringExtra("accesstoken");
            wxOpenId = getIntent().getStringExtra("wxopenid");
            userName = getIntent().getStringExtra("username");
            thirdType = getIntent().getIntExtra("thirdtype", -1);
            password = getIntent().getStringExtra("password");
        }
    }

    private void setupToolbar() {
        accountService5 = MainApplication.getAccountClient();
        backIcon = (ImageView) findViewById(R.id.title_iv_back);
        titleView5 = (TextView) findViewById(R.id.title_tv_center);
        mailLinkView = (TextView) findViewById(R.id.email_tv_1);
        resendView = (TextView) findViewById(R.id.email_tv_2);
        descView = (TextView) findViewById(R.id.email_tv_3);
        laterVerifyView = (TextView) findViewById(R.id.re2_tv_laterverify);
        hasVerifiedView = (TextView) findViewById(R.id.re2_tv_hasverfied);

        mailLinkView.setText("http://mail." + email.split("@")[1]);
        descView.setText(getResources().getText(R.string.login_email_re_cont1)
                + email.substring(0, 2)
                + "****"
                + email.substring(Math.min(7, email.length()), email.length())
                + getResources().getText(R.string.login_email_re_cont2));

        backIcon.setOnClickListener(this);
        titleView5.setText(getResources().getText(R.string.login_email_ret_title) + "");
        resendView.setOnClickListener(this);
        mailLinkView.setOnClickListener(this);
        laterVerifyView.setOnClickListener(this);
        hasVerifiedView.setOnClickListener(this);

        // Starts the countdown at once, so resend stays disabled for the first 60 seconds on this
        // screen.
        countdown = 60;
        handler.sendEmptyMessage(1);

        resendCallback = new ResultCallback<JsonResult>() {
            @Override
            public void onResult(JsonResult result) {
                if (result.getErrorCode() == 0) {
                    // Resets the countdown to 60 and restarts the one-second ticks after a
                    // successful resend.
                    countdown = 60;
                    handler.sendEmptyMessage(1);
                    showToast("邮件发送成功");
                } else {
                    showToast(result.getMessage());
                }
            }
        };

        verifyCallback = new ResultCallback<JsonResult>() {
            @Override
            public void onResult(JsonResult result) {
                handleResult(result);
            }

            public void handleResult(JsonResult result) {
                if (result.getErrorCode() == 0) {
                    result.getResponseValue("unique_code");
                    // The value is cast, so unique_code must come back as a String for the login
                    // request to be built.
                    loginWithUniqueCode((String) result.getResponseValue("unique_code"));
                } else {
                    showToast(result.getMessage());
                }
            }
        };
    }

    private void openMailApp() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(mailLinkView.getText().toString()));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.email_tv_1:
                openMailApp();
                break;
            case R.id.email_tv_2:
                // Sends the address and third-party ids again. The two null arguments match the
                // bind call's unused leading parameters.
                accountService5.sendThirdRegisterEmail(email, null, null, unionId, wxOpenId, accessToken, thirdType, resendCallback);
                break;
            case R.id.re2_tv_laterverify:
                sendExitLoginBroadcastAndFinish();
                break;
            case R.id.re2_tv_hasverfied:
                // Logs in with the email and the password from the previous screen. Success only
                // happens once the emailed link has been followed.
                accountService5.loginByEmail(email, password, verifyCallback);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the form fields mod=login and unique_code to the forum endpoint through the shared
     * client. The answer is handled on OkHttp's callback thread.
     */
    private void loginWithUniqueCode(final String unique_code) {
        FormBody requestBody = new FormBody.Builder()
                .add("mod", "login")
                .add("unique_code", unique_code)
                .build();

        Request request = new Request.Builder()
                .url("https://forum.example/webapp.php")
                .post(requestBody)
                .build();

        MainApplication.getRequestManager().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                // Connection failures become message 1 for the base class's messageHandler.
                messageHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                userInfoBean = gson.fromJson(response.body().string(), LoginUserinfoBean.class);
                userInfo = userInfoBean.userInfo;
                // An answer without userInfo is treated as a failed login: message 1 is sent and
                // nothing is stored.
                if (userInfo == null) {
                    messageHandler.sendEmptyMessage(1);
                    return;
                }
                PrefsUtil.setString(LoginEmailThirdregisterActivity.this, "nubia_uid", userInfo.uid + "");
                PrefsUtil.setString(LoginEmailThirdregisterActivity.this, "nubia_token", userInfo.token);
                // Writes the uid and token into the forum domain's cookies, so web pages of the
                // forum see the logged-in user.
                WXMEntryActivity.syncCookie(getApplicationContext(), "https://forum.example/", userInfo.uid + "", userInfo.token);

                // Order matters here: the refresh broadcast goes out and NavActivity starts before
                // both exit-login calls tear down the login screens.
                sendRefreshBroadcast();
                Intent intent = new Intent(LoginEmailThirdregisterActivity.this, NavActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                sendExitLoginFirstBroadcastAndFinish();
                sendExitLoginBroadcastAndFinish();
            }
        });
    }

    @Override
    public void sendRefreshBroadcast() {
        Intent intent = new Intent();
        intent.setAction("refresh");
        sendBroadcast(intent);
    }

    /**
     * Drives the countdown with message 1. Each tick decrements, shows the seconds left in gray
     * and disables the button, then schedules the next tick a second later. Starting from 60, the
     * label runs 59s … 0s. The tick after that finds 0, restores the red clickable "resend" label,
     * and schedules nothing more.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (countdown > 0) {
                        countdown--;
                        // Each tick re-posts itself while time remains. This is the only thing
                        // that keeps the countdown running.
                        this.sendEmptyMessageDelayed(1, 1000);
                        resendView.setText("重新发送验证邮件" + countdown + "s...");
                        resendView.setBackgroundResource(R.drawable.rectangle_gray_solid_12dp);
                        resendView.setClickable(false);
                    } else {
                        resendView.setText("重新发送验证邮件");
                        resendView.setBackgroundResource(R.drawable.rectangle_red_solid_12dp);
                        resendView.setClickable(true);
                    }
                    break;
            }
        }
    };
}
