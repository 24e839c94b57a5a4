/*
 * Drives the screen shown after an email sign-up. It reads the address and password from the
 * starting intent, shows a mail provider link and a masked address, and runs a 60-second resend
 * countdown through a Handler that reposts itself each second. Taps on the resend or verified
 * labels call the account API. A successful verify result carries a unique_code, which
 * loginWithUniqueCode posts to the forum's login endpoint. For a parsed user, the uid, token and
 * verified flag go to preferences and the cookie, the navigation screen opens and exit broadcasts
 * follow.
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

import com.google.gson.Gson;

import java.io.IOException;

public class LoginEmailregisterActivity extends BaseLoginActivity {
    private ImageView backImage;
    private TextView titleView6;
    private TextView emailDomainView;
    private TextView resendView;
    private TextView laterVerifyView;
    private TextView emailHintView;
    private TextView hasVerifiedView;
    /**
     * Seconds left on the resend label. setupToolbar and each successful resend set it to 60, and
     * the handler counts it down to 0.
     */
    private int countdown = 0;
    private AccountApi accountApi;
    private ResultCallback sendCodeCallback;
    /**
     * Filled from the intent extras only when an email extra exists. setupToolbar needs this value
     * to be non-null and to contain an @.
     */
    private String email;
    private String password;
    private ResultCallback<JsonResult> verifyCallback;
    private LoginUserinfoBean.UserInfoBean userInfo;
    private LoginUserinfoBean loginInfo;
    /**
     * Each 0x3e8 message lowers countdown by one, shows the remaining count and posts the next
     * step a second later; at 0 the plain label is restored.
     */
    Handler handler=new Handler(){
      public void handleMessage(Message msg){
          super.handleMessage(msg);
          switch(msg.what){
              case 0x3e8:
                  // Starting from 60, the first message shows 59 and the 60th shows 0. The 61st
                  // finds 0, stops reposting and restores the plain label, so no message stays
                  // queued.
                  if(countdown>0){
                      countdown--;
                      handler.sendEmptyMessageDelayed(0x3e8, 1000);
                      resendView.setText("重新发送验证邮件"+countdown+"s...");
                  }else{
                      resendView.setText("重新发送验证邮件");
                  }
                  break;

          }

      }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_emailregister;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUi fills email and password and setupToolbar reads them, so this order must hold.
        initUi();
        setupToolbar();

    }

    private void initUi() {
        if(getIntent().hasExtra("email")){
            email=getIntent().getStringExtra("email");
            password=getIntent().getStringExtra("password");
        }
    }

    private void setupToolbar() {

        // Account client used by the resend and verify requests made in onClick.
        accountApi = MainApplication.getAccountClient();

        backImage=(ImageView)findViewById(R.id.title_iv_back);
        titleView6=(TextView) findViewById(R.id.title_tv_center);
        emailDomainView=(TextView) findViewById(R.id.email_tv_1);
        resendView=(TextView) findViewById(R.id.email_tv_2);
        laterVerifyView=(TextView) findViewById(R.id.re2_tv_laterverify);
        emailHintView=(TextView) findViewById(R.id.email_tv_3);
        hasVerifiedView=(TextView) findViewById(R.id.re2_tv_hasverfied);
        emailDomainView.setText("http://mail."+email.split("@")[1]);
        // show the address with its middle part masked
        emailHintView.setText(getResources().getText(R.string.login_email_re_cont1)+email.substring(0, 2)+"****"+email.substring(Math.min(7, email.length()), email.length())+getResources().getText(R.string.login_email_re_cont2));
        backImage.setOnClickListener(this);
        titleView6.setText(getResources().getText(R.string.login_email_ret_title));
        emailDomainView.setOnClickListener(this);
        resendView.setOnClickListener(this);
        laterVerifyView.setOnClickListener(this);
        hasVerifiedView.setOnClickListener(this);
        countdown=60;
        // Starts the first countdown as soon as the screen opens. Taps on the label still reach
        // onClick while the countdown runs.
        handler.sendEmptyMessage(0x3e8);
        // Error code 0 means success: the 60 countdown restarts, in place of the one running. Any
        // other code shows the server's message.
        sendCodeCallback = new ResultCallback() {
            @Override
            public void onResult(Object object) {
                JsonResult result = (JsonResult) object;
                if(result.getErrorCode()==0){
                    countdown=60;
                    handler.removeMessages(0x3e8);
                    handler.sendEmptyMessage(0x3e8);
                    showToast("邮件发送成功");
                }else{
                    showToast(result.getMessage());
                }
            }

        };
        // On error code 0, the response's unique_code value goes to loginWithUniqueCode. Any other
        // code only shows the server's message.
        verifyCallback = new ResultCallback<JsonResult>() {

            @Override
            public void onResult(JsonResult result) {
                if(result.getErrorCode()==0) {
                    loginWithUniqueCode((String)result.getResponseValue("unique_code"));
                } else {
                    showToast(result.getMessage());
                }
            }

        };

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.title_iv_back:
                finishWithAnimation();
                break;
            case R.id.email_tv_1:
                openMailApp();
                break;
            case R.id.email_tv_2:
                // The result arrives in sendCodeCallback, which restarts the countdown on success.
                accountApi.queryByKeyF(email, sendCodeCallback);
                break;
            case R.id.re2_tv_laterverify:
                sendExitLoginBroadcastAndFinish();
                break;
            case R.id.re2_tv_hasverfied:
                // Sends the stored email and password. verifyCallback turns a success into the
                // forum login.
                accountApi.queryByTwoKeysF(email,password, verifyCallback);
                break;
        }
    }
    private void openMailApp() {
        Intent intent =new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Opens the URL the domain label shows, as built in setupToolbar, with the system VIEW
        // action.
        intent.setData(Uri.parse(emailDomainView.getText().toString()));
        startActivity(intent);
    }
    private void loginWithUniqueCode(String query){
        // The forum login is a form post that carries mod=login and the unique_code from the
        // verify result.
        FormBody formBody = new FormBody.Builder()
                .add("mod", "login")
                .add("unique_code",query)
                .build();

        Request request=new Request.Builder()
                .url("https://bbs.example/webapp.php")
                .post(formBody)
                .build();
        // enqueue runs the call asynchronously. A network failure and a reply without user data
        // are both reported as message 1 to messageHandler.
        MainApplication.getRequestManager().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                messageHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                // The whole body is read as a string and mapped onto LoginUserinfoBean. A body
                // without a userInfo object leaves userInfo null, which ends the login below.
                loginInfo= gson.fromJson(response.body().string(), LoginUserinfoBean.class);
                userInfo = loginInfo.userInfo;
                if(userInfo==null){
                    messageHandler.sendEmptyMessage(1);
                    return;
                }
                // The uid is stored as text. Together with the token it is also passed to
                // syncCookie for the forum host.
                PrefsUtil.setString(LoginEmailregisterActivity.this,"nubia_uid",""+userInfo.uid);
                PrefsUtil.setString(LoginEmailregisterActivity.this,"nubia_token",userInfo.token);
                PrefsUtil.setString(getApplicationContext(), "Authentication", userInfo.verified);
                WXMEntryActivity.syncCookie(getApplicationContext(), "https://bbs.example/", "" + userInfo.uid, userInfo.token);
                // The refresh broadcast, the navigation screen and the two exit broadcasts come
                // only after the preferences are written.
                sendRefreshBroadcast();
                Intent it3 = new Intent(LoginEmailregisterActivity.this,NavActivity.class);
                startActivity(it3);

                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                sendExitLoginBroadcastAndFinish();
                sendExitLoginFirstBroadcastAndFinish();
            }
        });
    }
    @Override
    public void sendRefreshBroadcast() {
        Intent refreshIntent = new Intent();
        refreshIntent.setAction("refresh");
        sendBroadcast(refreshIntent);

    }
}
