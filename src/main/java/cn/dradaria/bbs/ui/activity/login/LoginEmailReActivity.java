/*
 * Confirms that a password-reset email was sent to the address passed in the intent. It shows a
 * webmail link built from the address's domain and a masked copy of the address. The user can open
 * the link, resend the reset email through the account service, go back, or confirm to leave the
 * login flow. The resend result only produces a toast.
 */
package cn.dradaria.bbs.ui.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.accountsdk.task.ResultCallback;
import cn.dradaria.accountsdk.task.result.JsonResult;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseLoginActivity;

public class LoginEmailReActivity extends BaseLoginActivity {
    private TextView mailLinkView;
    private TextView resendView;
    private TextView descView;
    private TextView confirmView;
    private ImageView backIcon;
    private TextView titleView4;
    private AccountApi accountService4;
    private ResultCallback resendCallback;
    /**
     * Must be non-null and contain "@", because setupToolbar splits it on "@" and takes the part
     * after it.
     */
    private String email;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_emailre;
    }

    @Override
    protected void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        initUi();
        setupToolbar();
    }

    private void initUi() {
        if (getIntent().hasExtra("email")) {
            email = getIntent().getStringExtra("email");
        }
    }

    private void setupToolbar() {
        accountService4 = MainApplication.getAccountClient();
        backIcon = (ImageView) findViewById(R.id.title_iv_back);
        titleView4 = (TextView) findViewById(R.id.title_tv_center);
        mailLinkView = (TextView) findViewById(R.id.email_tv_1);
        resendView = (TextView) findViewById(R.id.email_tv_2);
        descView = (TextView) findViewById(R.id.email_tv_3);
        confirmView = (TextView) findViewById(R.id.re2_tv_ok);

        mailLinkView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        mailLinkView.setText("http://mail." + email.split("@")[1]);
        descView.setText(getResources().getText(R.string.login_email_re_cont1)
                + email.substring(0, 2)
                + "****"
                + email.substring(Math.min(7, email.length()), email.length())
                + getResources().getText(R.string.login_email_re_cont2));

        backIcon.setOnClickListener(this);
        titleView4.setText(getResources().getText(R.string.login_email_re_title) + "");
        backIcon.setOnClickListener(this);
        resendView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        resendCallback = new ResultCallback<JsonResult>() {
            @Override
            public void onResult(JsonResult result) {
                // Error code 0 shows the success toast. Every other code shows the fixed "sent too
                // often, retry in one minute" text instead of the server message.
                if (result.getErrorCode() == 0) {
                    showToast("找回密码邮件重新发送成功！");
                } else {
                    showToast("邮件发送过于频繁，请1分钟后重试！");
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                // Uses a plain finish, without the base class's animated finish.
                finish();
                break;
            case R.id.email_tv_1:
                openMailApp();
                break;
            case R.id.email_tv_2:
                // Resends to the same address that came in the intent. Only the callback's toast
                // reports the outcome.
                accountService4.sendResetPasswordEmail(email, resendCallback);
                break;
            case R.id.re2_tv_ok:
                // Confirming sends the exit-login broadcast from the base class.
                sendExitLoginBroadcastAndFinish();
                break;
            default:
                break;
        }
    }

    /**
     * Fires a generic VIEW intent for the link text, so the URL opens in whichever app handles
     * http links.
     */
    private void openMailApp() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(mailLinkView.getText().toString()));
        startActivity(intent);
    }

}
