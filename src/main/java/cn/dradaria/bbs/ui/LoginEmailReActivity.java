/*
 * Confirms that a password-reset email was sent and offers to open the mailbox, resend the email
 * or return to login. getarg reads the address from the intent, and initView depends on it to
 * derive a mailbox link from the domain and a masked copy of the address for the message text.
 * Tapping the link opens it through a view intent, and resend calls AccountManager with an
 * EmailResetCallback. The back arrow finishes this screen directly rather than going through
 * backToLogin.
 */
package cn.dradaria.bbs.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.accountsdk.callback.AccountCallback;
import cn.dradaria.accountsdk.manager.AccountManager;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseLoginActivity;

public class LoginEmailReActivity extends BaseLoginActivity {
    private TextView mMailLink;
    private TextView mResend;
    private TextView mContentView;
    private String mEmail;
    private TextView mBackLogin;
    private ImageView backView;
    private TextView titleView;
    private AccountManager mAccountManager;
    private AccountCallback mAccountCallback;
    private void getarg(){
        if (getIntent().hasExtra("email")){
            mEmail = getIntent().getStringExtra("email");
        }
    }
    private void initView(){
        mAccountManager = MainApplication.getAccountManager();
        backView = (ImageView)findViewById(R.id.title_back);
        titleView = (TextView)findViewById(R.id.title_name);
        mMailLink = (TextView)findViewById(R.id.mail_link);
        mResend = (TextView)findViewById(R.id.resend);
        mContentView = (TextView)findViewById(R.id.content);
        mBackLogin = (TextView)findViewById(R.id.back_login);
        mMailLink.setOnClickListener(this);
        mBackLogin.setOnClickListener(this);
        // The link text is the http scheme and a mail. prefix joined to the text after the first
        // '@'. An address at example.com therefore yields mail.example.com.
        mMailLink.setText("http://mail."+mEmail.split("@")[1]);
        mContentView.setText("我们已向"+mEmail.substring(0,2)+"****"+mEmail.substring(Math.min(7,mEmail.length()),mEmail.length())+"发送了一封邮件，"+" 点击链接进入邮箱验证：");
        backView.setOnClickListener(this);
        titleView.setText("邮箱找回密码");
        backView.setOnClickListener(this);
        mResend.setOnClickListener(this);
        mBackLogin.setOnClickListener(this);
        mAccountCallback = new EmailResetCallback(this);
    }
    private void openMailApp(){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The view action lets whichever app is registered for that link open the mailbox page.
        Uri content_url = Uri.parse(mMailLink.getText().toString());
        intent.setData(content_url);
        startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_logii_email_res;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                this.finish();
                break;
            case R.id.mail_link:
                openMailApp();
                break;
            case R.id.resend:
                // Resending reuses the address read in getarg, and the outcome is reported to the
                // EmailResetCallback built in initView.
                mAccountManager.sendResetPasswordEmail(mEmail,mAccountCallback);
                break;
            case R.id.back_login:
                backToLogin();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getarg();
        initView();
    }
}
