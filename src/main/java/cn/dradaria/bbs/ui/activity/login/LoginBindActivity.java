/*
 * Links a third-party login to an existing account that the user names by phone number or email
 * plus password. The extras from the launching intent are read first, so that the username field
 * can be prefilled when the views are wired. The login click checks the input and calls
 * bindThirdAccount. On success, the returned unique_code is posted to the forum's webapp login.
 * The uid and token from that answer are stored in preferences before the exit-login broadcasts go
 * out. Network or parse failures are reported through messageHandler message 1, because the OkHttp
 * callbacks run off the UI thread.
 */
package cn.dradaria.bbs.ui.activity.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.baseUtil;

import java.io.IOException;

public class LoginBindActivity extends BaseLoginActivity {
    private EditText usernameInput;
    private EditText passwordInput;
    private TextView forgetPasswordView;
    private TextView loginButton;
    private TextView userProtocolView;
    private TextView privateProtocolView;
    private ImageView backIcon;
    private TextView titleView2;

    /**
     * Built in setupToolbar and handed to bindThirdAccount. An error code of 0 chains into
     * loginWithUniqueCode, and any other code shows the server message as a toast.
     */
    private ResultCallback<JsonResult> loginCallback;

    private AccountApi accountService2;
    //上一页面传过来的内容
    private String unionId;
    private String accessToken;
    private String wxOpenId;
    private String userName;
    /**
     * Stays at the int default 0 when the intent has no "unionid" extra. It is -1 when "unionid"
     * is present but "thirdtype" is missing.
     */
    private int thirdType;

    private LoginUserinfoBean userInfoBean;
    private LoginUserinfoBean.UserInfoBean userInfo;

    @Override
    protected void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        // initUi must run first: setupToolbar reads userName to prefill the input, and the
        // callback it builds reads the third-party fields.
        initUi();
        setupToolbar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind;
    }

    private void initUi()
    {
        // Every extra is read only when "unionid" is present. Without it all strings stay null and
        // thirdType stays 0.
        if(getIntent().hasExtra("unionid"))
        {
            unionId = getIntent().getStringExtra("unionid");
            accessToken = getIntent().getStringExtra("accesstoken");
            wxOpenId = getIntent().getStringExtra("wxopenid");
            userName = getIntent().getStringExtra("username");
            thirdType = getIntent().getIntExtra("thirdtype", -1);
        }
    }

    private void setupToolbar() {
        this.accountService2 = MainApplication.getAccountClient();
        usernameInput = (EditText) findViewById(R.id.bind_et_1);
        passwordInput = (EditText) findViewById(R.id.bind_et_3);
        forgetPasswordView = (TextView) findViewById(R.id.bind_tv_forget);
        loginButton = (TextView) findViewById(R.id.bind_tv_login);
        userProtocolView = (TextView) findViewById(R.id.login_tv_1);
        privateProtocolView = (TextView) findViewById(R.id.login_tv_2);
        backIcon = (ImageView) findViewById(R.id.title_iv_back);
        titleView2 = (TextView) findViewById(R.id.title_tv_center);

        forgetPasswordView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        userProtocolView.setOnClickListener(this);
        privateProtocolView.setOnClickListener(this);
        userProtocolView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        privateProtocolView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        titleView2.setOnClickListener(this);
        // Appending "" turns the CharSequence resource into a String.
        titleView2.setText(getResources().getText(R.string.login_bind_title) + "");

        // Prefills the account the previous screen found, so the user only has to type the
        // password.
        if (userName != null) {
            usernameInput.setText(userName);
        }

        loginCallback = new ResultCallback<JsonResult>() {
            @Override
            public void onResult(JsonResult result) {
                handleResult(result);
            }

            public void handleResult(JsonResult result) {
                try {
                    // unique_code is appended to "" to turn the response value into a String. A
                    // missing value becomes the text "null" and is still posted.
                    if (result.getErrorCode() == 0) {
                        loginWithUniqueCode(result.getResponseValue("unique_code") + "");
                    } else {
                        // Both branches show the same server message as a toast. The generic
                        // system-error text is also written to the log.
                        if (result.getMessage().equals("未知的系统错误")) {
                            LogUtil.log("未知的系统错误");
                            showToast(result.getMessage());
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                } catch (Exception e) {
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                finishWithAnimation();
                break;
            case R.id.bind_tv_forget:
                startActivityWithAnimation(LoginRePasswordActivity.class);
                break;
            case R.id.bind_tv_login:
                // The empty check comes first. Any other text must pass either the mobile-number
                // check or the email check, or only the format toast is shown and nothing is sent.
                if (usernameInput.getText().toString().equals("") || (!baseUtil.isMobileNum(usernameInput.getText().toString()) && !baseUtil.isEmail(usernameInput.getText().toString()))) {
                    showToast("请输入正确的邮箱或手机号");
                } else {
                    if (passwordInput.getText().toString().equals("")) {
                        showToast("请输入密码");
                    } else {
                        try {
                            LogUtil.log("thirdtype " + thirdType);
                            LogUtil.log("unionid " + unionId);
                            LogUtil.log("wxopenid " + wxOpenId);
                            LogUtil.log("mBindEt1.getText().toString() " + usernameInput.getText().toString());
                            // The first two arguments go as null. The third-party ids, typed
                            // account, password and type are sent, and the answer comes back
                            // through loginCallback. With thirdType -1, for example, the else
                            // branch passes -1 unchanged.
                            if (thirdType == 0) {
                                accountService2.bindThirdAccount(null, null, unionId, accessToken, wxOpenId, usernameInput.getText().toString(), passwordInput.getText().toString(), 0, loginCallback);
                            } else {
                                accountService2.bindThirdAccount(null, null, unionId, accessToken, wxOpenId, usernameInput.getText().toString(), passwordInput.getText().toString(), thirdType, loginCallback);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            case R.id.login_tv_1:
                startActivityWithAnimation(LoginProtocolUserActivity.class);
                break;
            case R.id.login_tv_2:
                startActivityWithAnimation(LoginProtocolPrivateActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the form fields mod=login and unique_code to the forum endpoint through the
     * application's shared OkHttp client. The call is asynchronous, so this method returns at
     * once.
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
                // Any IOException, such as no connection, is turned into message 1 for the base
                // class's messageHandler.
                messageHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                try {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // The body can be read only once. It is parsed straight into
                    // LoginUserinfoBean, and a null userInfo makes the next lines throw into the
                    // catch below.
                    userInfoBean = gson.fromJson(response.body().string(), LoginUserinfoBean.class);
                    userInfo = userInfoBean.userInfo;
                    // The numeric uid is stored as text, next to the token, under the two
                    // preference keys that later requests read.
                    PrefsUtil.setString(LoginBindActivity.this, "nubia_uid", userInfo.uid + "");
                    PrefsUtil.setString(LoginBindActivity.this, "nubia_token", userInfo.token);

                    // The exit-login broadcasts go out only after both preferences are written, so
                    // screens that react to them can find the stored credentials.
                    sendExitLoginBroadcast();
                    sendExitLoginFirstBroadcastAndFinish();
                } catch (Exception e) {
                    // No user info in the answer: the login failed.
                    messageHandler.sendEmptyMessage(1);
                }
            }
        });
    }

}
