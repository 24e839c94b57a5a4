/*
 * Screen shown after registering by email: it reads the email and password from the starting
 * intent, shows a masked copy of the address and a link to its mail host, and starts a 60-step
 * countdown through a handler. Clicks go through onClick to the account manager, which either
 * resends the activation mail or checks whether the account is active. The results come back
 * through the two callbacks built at the end of view setup. checkUniqueCode posts a login request
 * carrying a code and hands the reply to UniqueCodeCallback.
 */
package cn.dradaria.bbs.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.accountsdk.manager.AccountManager;
import cn.dradaria.accountsdk.callback.AccountCallback;
import cn.dradaria.accountsdk.callback.result.AccountResult;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseLoginActivity;
import cn.dradaria.bbs.bean.LoginUserinfoBean;

public class LoginEmailregisterActivity extends BaseLoginActivity {

    /**
     * Both callbacks are created at the end of initViews and used only from onClick; clicks can
     * only arrive after onCreate, so they are set by then.
     */
    private AccountCallback resendCallback;
    private AccountCallback<AccountResult> verifyCallback;
    private AccountManager accountManager;
    private String email;
    private String password;
    private TextView jumpButton;
    private TextView verifyButton;
    private ImageView backButton;
    private TextView titleView;
    TextView resendButton;
    private TextView mailLinkView;
    private TextView tipView;
    LoginUserinfoBean.UserInfoBean userInfo;
    LoginUserinfoBean userinfoBean;

    @Override
    protected int getLayoutId() {
        return 2130968631;
    }

    @Override
    public void onRefresh() {
        // Sends a bare broadcast with the action "refresh" and no extras; whatever is registered
        // for that action does the actual refresh.
        Intent intent = new Intent();
        intent.setAction("refresh");
        sendBroadcast(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finishWithAnimation();
                break;
            case R.id.tv_maillink:
                openMailbox();
                break;
            case R.id.btn_resend:
                // Uses the email read from the intent; the outcome is delivered to
                // ResendEmailCallback.
                accountManager.resendActivationEmail(email, resendCallback);
                break;
            case R.id.btn_jump:
                jump();
                break;
            case R.id.btn_emailverify:
                // Needs both the email and password from the intent; the AccountResult goes to
                // VerifyEmailCallback.
                accountManager.checkEmailActivated(email, password, verifyCallback);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, because the texts built there are derived from email.
        readIntentExtras();
        initViews();
    }

  Handler handler = new EmailRegisterHandler(this);
    int countdown = 0;

    final void checkUniqueCode(String emailac) {
        // Form parameters: mod is set to "login" and unique_code carries the given code.
        a.aa postParams = new a.ac()
                .a("mod", "login")
                .a("unique_code", emailac)
                .a();
        a.av request = new a.ax().a("https://bbs.app.example/webapp.php").a(postParams)
                .a();

        // The response is handled by a UniqueCodeCallback bound to this activity.
        MainApplication.getHttpClient().a(request).a(new UniqueCodeCallback(this));
    }

    private void readIntentExtras() {
        // Without an "email" extra both fields stay null, and initViews then dereferences email,
        // so starters of this screen must pass it.
        if (getIntent().hasExtra("email")) {
            email = getIntent().getStringExtra("email");
            password = getIntent().getStringExtra("password");
        }
    }

    private void initViews() {
        accountManager = MainApplication.getAccountManager();
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.title);
        mailLinkView = (TextView) findViewById(R.id.tv_maillink);
        resendButton = (TextView) findViewById(R.id.btn_resend);
        jumpButton = (TextView) findViewById(R.id.btn_jump);
        tipView = (TextView) findViewById(R.id.tv_tip);
        verifyButton = (TextView) findViewById(R.id.btn_emailverify);
        String str = email;
        // Takes the part after the first '@' as the domain and puts an http scheme and "mail." in
        // front of it; an address with no '@' leaves no index 1 and throws.
        mailLinkView.setText("http://mail."
                + str.split("@")[1]);
        tipView.setText("我们已向" + email.substring(0, 2) + "****"
                + email.substring(Math.min(7, email.length()), email.length()) + "发送了一封邮件， " + "点击链接进入邮箱验证：");
        backButton.setOnClickListener(this);
        titleView.setText("邮箱注册");
        mailLinkView.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        jumpButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        // The countdown starts at 60 and is set before the first message is sent, so the value is
        // in place when the handler runs.
        countdown = 60;
        handler.sendEmptyMessage(1000);
        resendCallback = new ResendEmailCallback(this);
        verifyCallback = new VerifyEmailCallback(this);
    }

    private void openMailbox() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The link text built in initViews is reused as the URI, so changing that text changes
        // where this opens.
        Uri uri = Uri.parse(mailLinkView.getText().toString()); // 系统默认的浏览器查看
        intent.setData(uri);
        startActivity(intent);
    }

}
