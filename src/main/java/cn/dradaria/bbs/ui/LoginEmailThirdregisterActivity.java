/*
 * Follows an email registration for a third-party account. It shows where the confirmation mail
 * went, starts a 60-second resend countdown, and offers to open the mailbox, resend the
 * registration, log in or return to login. getarg reads the email, password and third-party
 * identifiers from the intent only when an email extra is present, and initView uses them at once.
 * Resend and login go through the shared AccountManager with EmailRegisterCallback and
 * EmailLoginCallback. requestUniqueCodeLogin sends a unique-code login whose reply goes to a
 * ThirdRegisterCallback, and notifyRefresh broadcasts a refresh action.
 */
package cn.dradaria.bbs.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import a.aa;
import a.ac;
import a.av;
import a.ax;
import cn.dradaria.accountsdk.callback.AccountCallback;
import cn.dradaria.accountsdk.callback.model.AccountResult;
import cn.dradaria.accountsdk.manager.AccountManager;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseLoginActivity;
import cn.dradaria.bbs.bean.LoginUserinfoBean;

public class LoginEmailThirdregisterActivity extends BaseLoginActivity {
    private TextView mMailLink;
    TextView mResend;
    private TextView mContentView;
    private String mEmail;
    private String mPassWord;
    private TextView mBackLogin;
    private TextView mLoginView;
    private ImageView backView;
    private TextView titleView;
    private AccountManager mAccountManager ;
    private AccountCallback mAccountCallback;
    private AccountCallback<AccountResult> mLoginCallback;
    private String unionid;
    private String accesstoken;
    private String wxopenid;
    private String mBindName;
    private int thirdtype;
    LoginUserinfoBean userInfoBean;
    LoginUserinfoBean.UserInfoBean userInfo;
    //登录

    final void requestUniqueCodeLogin(String uniqueCode) {
        aa requestParams = new ac()
                .a("mod", "login")
                .a("unique_code", uniqueCode)
                .a();

        av request = new ax().a("https://forum.example/webapp.php").a
                (requestParams).a();

        MainApplication.getHttpClient().a(request).a(new ThirdRegisterCallback(this));


    }

    private void getarg(){
        if (getIntent().hasExtra("email")) {
            mEmail = getIntent().getStringExtra("email");
            unionid = getIntent().getStringExtra("unionid");
            accesstoken = getIntent().getStringExtra("accesstoken");
            wxopenid = getIntent().getStringExtra("wxopenid");
            mBindName = getIntent().getStringExtra("username");
            thirdtype = getIntent().getIntExtra("thirdtype", -1);
            mPassWord = getIntent().getStringExtra("password");
        }
    }
    private void initView(){
        mAccountManager = MainApplication.getAccountManager();
        backView = (ImageView)findViewById(R.id.title_back);
        titleView = (TextView)findViewById(R.id.title_name);
        mMailLink = (TextView)findViewById(R.id.mail_link);
        mResend = (TextView) findViewById(R.id.resend);
        mContentView = (TextView)findViewById(R.id.content);
        mBackLogin = (TextView)findViewById(R.id.register_back_login);
        mLoginView = (TextView)findViewById(R.id.login_tv);
        // The link text is the http scheme with a mail. prefix on everything after the first '@'.
        mMailLink.setText("http://mail."+mEmail.split("@")[1]);
        // Both substring bounds are capped by the address length. A five-character address such as
        // ab@cd gives ab****, because index 7 is clamped to 5 and nothing follows it.
        mContentView.setText("我们已向"+mEmail.substring(0,Math.min(2,mEmail.length()))+"****"+mEmail.substring(Math.min(7,mEmail.length()),mEmail.length())+"发送了一封邮件，"+" 点击链接进入邮箱验证：");
        backView.setOnClickListener(this);
        titleView.setText("邮箱注册");
        mResend.setOnClickListener(this);
        mMailLink.setOnClickListener(this);
        mBackLogin.setOnClickListener(this);
        mLoginView.setOnClickListener(this);
        // 启动重新发送的倒计时
        countdown_seconds = 60;
        handler.sendEmptyMessage(1);
        mAccountCallback = new EmailRegisterCallback(this);
        mLoginCallback = new EmailLoginCallback(this);
    }
    private void openMailApp(){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(mMailLink.getText().toString());
        intent.setData(content_url);
        startActivity(intent);
    }
    /**
     * 通知广播
     */
    @Override
    public void notifyRefresh () {
        // The "refresh" action goes out as an ordinary system broadcast with no extras, so any
        // receiver registered for that action string gets it.
        Intent intent = new Intent();
        intent.setAction("refresh");
        LoginEmailThirdregisterActivity.this.sendBroadcast(intent);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mail_link:
                openMailApp();
                break;
            case R.id.resend:
                // Repeats the third-party registration with the same email, two nulls, then the
                // union id, open id and access token. Note that this is a different order from the
                // one bindAndLogin takes them in.
                mAccountManager.registerThirdByEmail(mEmail,null,null,unionid,wxopenid,accesstoken, thirdtype,mAccountCallback);
                break;
            case R.id.register_back_login:
                backToLogin();
                break;
            case R.id.login_tv:
                // Logs in with the password carried in the intent, not one typed on this screen.
                mAccountManager.loginByEmail(mEmail,mPassWord,mLoginCallback);
                break;
        }
    }
    int countdown_seconds=0;
    /**
     * Both countdown_seconds and handler are field initialisers that run when the activity object
     * is constructed, before onCreate. The handler therefore already exists when initView sends
     * its first message.
     */
    Handler handler = new CountdownHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getarg();
        initView();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_logii_email_third_register;
    }
}
