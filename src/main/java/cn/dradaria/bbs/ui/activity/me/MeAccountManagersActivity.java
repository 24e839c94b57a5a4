/*
 * Shows the account management screen. onCreate binds the views and row clicks, then posts message
 * 101 for night-mode styling. Each onResume checks the network and the session. With both present
 * it sets the verification label from the stored Authentication preference and posts a
 * user_profile form request through the shared OkHttp client; otherwise it finishes or shows a
 * toast. The response is parsed with Gson on the OkHttp callback thread into userInfo, and
 * loadInfoMessage then lets the handler fill the labels on the main thread.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.AccountManagersBean;
import cn.dradaria.bbs.ui.activity.AuthenticationActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.StatusBarModeUtil;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.ToastUtil;
import cn.dradaria.bbs.utils.baseUtil;

import java.io.IOException;

/**
 * 账号管理
 */
public class MeAccountManagersActivity extends BaseActivity2 {
    /**
     * These views are found in loginWithAccount during onCreate, before onResume and the handler
     * touch them; toolbar is assigned only in the night-mode branch.
     */
    private Toolbar toolbar;
    private RelativeLayout titleLayout;
    private LinearLayout bgLayout;
    private RelativeLayout accountLayout;
    private RelativeLayout settingBgLayout;
    private View settingBgView;
    private TextView accountNumberText;
    private RelativeLayout bindPhoneLayout;
    private TextView bindPhoneText;
    private RelativeLayout emailLayout;
    private TextView emailText;
    private RelativeLayout pwdLayout;
    private TextView pwdText;
    private TextView accountLabel;
    private TextView bindPhoneLabel;
    private TextView emailLabel;
    private TextView pwdLabel;

    /**
     * Divider views; they are recoloured only in the night-mode branch.
     */
    private View titleDivider;
    private View accountDivider;
    private View bindPhoneDivider;
    private View emailDivider;
    private View pwdDivider;


    /**
     * The what value for "profile loaded". It must differ from 101, the night-mode message,
     * because both go to the same handler.
     */
    private final int loadInfoMessage = 1;
    /**
     * Written on the OkHttp callback thread and read on the main thread; userInfo stays null until
     * the first successful parse, which the email click checks.
     */
    private AccountManagersBean accountBean;
    private AccountManagersBean.UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_account_managers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loginWithAccount only binds views and listeners. It must run before the message below
        // and before onResume, because both write to these views.
        loginWithAccount();
        handler.sendEmptyMessage(101);
    }

    @Override
    protected void onResume() {
        // The checks and the profile request run on every resume, so the labels refresh after
        // returning from screens opened here.
        super.onResume();
        initToolbar();
    }


    private void initToolbar() {

        // Without network only a toast is shown and the labels keep their previous text. With
        // network but an empty uid or token the screen closes.
        if (baseUtil.isNetworkAvailable(this)) {
            if (!"".equals(this.getUid()) && !"".equals(this.getToken())) {
                updateAuthStatus();
                requestUserProfile();
            } else {
                this.finish();
            }
        } else {
            ToastUtil.showToast(this, "请检查网络", 1000);
        }
    }

    private void loginWithAccount() {
        setTitleText(getResources().getString(R.string.me_setting_gl_account));
        titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);
        bgLayout = (LinearLayout) findViewById(R.id.settingn_ll_bg);
        settingBgLayout = (RelativeLayout) findViewById(R.id.settingn_rl_bg);
        settingBgView = findViewById(R.id.settingn_view_bg);
        accountLayout = (RelativeLayout) findViewById(R.id.set_rl_account);
        accountNumberText = (TextView) findViewById(R.id.account_tv_account_number);
        bindPhoneLayout = (RelativeLayout) findViewById(R.id.set_rl_bind_phone);
        bindPhoneText = (TextView) findViewById(R.id.set_tv_bind_phone_number);
        emailLayout = (RelativeLayout) findViewById(R.id.set_rl_email);
        emailText = (TextView) findViewById(R.id.set_tv_email_number);
        pwdLayout = (RelativeLayout) findViewById(R.id.set_rl_pwd);
        pwdText = (TextView) findViewById(R.id.set_tv_pwd_number);

        accountLabel = (TextView) findViewById(R.id.set_tv_account);
        bindPhoneLabel = (TextView) findViewById(R.id.set_tv_bind_phone);
        emailLabel = (TextView) findViewById(R.id.set_tv_email);
        pwdLabel = (TextView) findViewById(R.id.set_tv_pwd);

        titleDivider = findViewById(R.id.set_view_title);
        accountDivider = findViewById(R.id.set_view_account);
        bindPhoneDivider = findViewById(R.id.set_view_bind_phone);
        emailDivider = findViewById(R.id.set_view_email);
        pwdDivider = findViewById(R.id.set_view_pwd);

        bindPhoneLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        pwdLayout.setOnClickListener(this);
    }

    /**
     * Runs on the main looper, so the views are changed here rather than on the network thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The account line shows the mobile number when it is non-empty, otherwise the
                // email: mobile "" and email "a@b" shows "a@b". The email label becomes 已设置 or 未设置
                // by the same non-empty test.
                case loadInfoMessage:
                    if (userInfo.mobile != null && !userInfo.mobile.equals("")) {
                        accountNumberText.setText(userInfo.mobile);
                    } else {
                        accountNumberText.setText(userInfo.email);
                    }
                    if (userInfo.email != null && !userInfo.email.equals("")) {
                        emailText.setText("已设置");
                    } else {
                        emailText.setText("未设置");
                    }
                    break;
                case 101:
                    // Same night-mode styling as the change-password screen, applied only when
                    // AppUtil.getIsnotifynew is true.
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        setDefaultNavBarColor(0xFF3C3C3F);
                        NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), accountLayout, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), bgLayout, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), bindPhoneLayout, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), emailLayout, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), pwdLayout, 2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(), settingBgView, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), accountLabel, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), bindPhoneLabel, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), emailLabel, 2);
                        NightModeUtils.setText1Color(getApplicationContext(), pwdLabel, 2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(), titleDivider, 2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(), accountDivider, 2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(), bindPhoneDivider, 2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(), emailDivider, 2);
                        NightModeUtils.setViewGroundColor(getApplicationContext(), pwdDivider, 2);
                        toolbar = (Toolbar) findViewById(R.id.toolbar);
                        StatusBarUtil.setColor(MeAccountManagersActivity.this, getResources().getColor(R.color.night_title_color), 0);
                        setSupportActionBar(toolbar);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                        StatusBarModeUtil.setStatusBarMode(MeAccountManagersActivity.this, false);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                exitActivity();
                break;

            // Opens AuthenticationActivity with page_type "1"; without network only a toast is
            // shown.
            case R.id.set_rl_bind_phone:
                if (baseUtil.isNetworkAvailable(this)) {
                    Intent intent = new Intent(getApplicationContext(), AuthenticationActivity.class);
                    intent.putExtra("page_type", "1");
                    startActivity(intent);
                } else {
                    showToast("网络不可用!");
                }
                break;

            case R.id.set_rl_email:
                // The choice depends on the label set after the profile loads. Until then only a
                // toast is shown. An
                // unset email opens the screen with the phone number and an empty email; a set
                // email opens it with the email and an empty phone.
                if (userInfo == null) {
                    showToast("请检查网络");
                    break;
                }
                if (emailText.getText().equals("未设置")) {
                    Intent intent = new Intent(getApplicationContext(), MeBindEmailActivity.class);
                    intent.putExtra("phone", userInfo.mobile);
                    intent.putExtra("email", "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), MeBindEmailActivity.class);
                    intent.putExtra("email", userInfo.email);
                    intent.putExtra("phone", "");
                    startActivity(intent);
                }

                break;
            case R.id.set_rl_pwd:
                // Opens ChangePasswordActivity through the base class's startActivityWithAnim.
                startActivityWithAnim(ChangePasswordActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the stored Authentication string to the phone row label: "1", "0", "-1" and "-2" give
     * verified, under review, unverified and failed. Any other value, including the empty default,
     * leaves the label as it was.
     */
    private void updateAuthStatus() {
        switch (PrefsUtil.getString(getApplicationContext(), "Authentication", "")) {
            case "1":
                bindPhoneText.setText("已认证");
                break;
            case "0":
                bindPhoneText.setText("审核中");
                break;
            case "-1":
                bindPhoneText.setText("未认证");
                break;
            case "-2":
                bindPhoneText.setText("认证失败");
                break;
            default:
                break;

        }
    }

    /**
     * Posts mod=user_profile with the current uid and token as a form body. enqueue returns at
     * once and its callbacks run on an OkHttp worker thread, which is why the result reaches the
     * views only through the handler.
     */
    private void requestUserProfile() {
        FormBody requestParam = new FormBody.Builder()
                .add("mod", "user_profile")
                .add("uid", this.getUid())
                .add("token", this.getToken())
                .build();
        Request request = new Request.Builder()
                .url("https://bbs.app.example/webapp.php")
                .post(requestParam)
                .build();
        MainApplication.getRequestManager()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // If the body fails to parse, or its userInfo is null so toString throws,
                        // the exception is caught and no loadInfoMessage is sent, so the labels
                        // keep their current text.
                        try {
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            // string() reads the whole body and closes it; Gson maps the JSON onto
                            // AccountManagersBean.
                            accountBean = gson.fromJson(response.body().string(), AccountManagersBean.class);
                            userInfo = accountBean.userInfo;
                            System.out.println(":::" + userInfo.toString());
                            handler.sendEmptyMessage(loadInfoMessage);
                        } catch (Exception e) {
                        }
                    }
                });

    }

}
