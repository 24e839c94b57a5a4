/*
 * Serves as an abstract base Activity: subclasses give a layout id and an initViews hook, and
 * onCreate registers the activity with the application and locks portrait. checkLogin registers an
 * account listener when logged in and sets loginFlag, or opens WXMEntryActivity. onActivityResult
 * registers the login callback for request 10000 only after loginFlag is set, and for request
 * 10001 it creates the service and callback on demand. requestLogin posts login form data
 * asynchronously, buildSignedToken AES-encrypts a token string, and stored token and uid
 * preferences are exposed to subclasses.
 */
package cn.dradaria.bbs.base;

import com.baidu.mobstat.StatService;
import okhttp3.Request;
import okhttp3.FormBody;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import androidx.appcompat.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.dradaria.accountsdk.aidl.AccountListener;
import cn.dradaria.accountsdk.service.AccountManager;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.bean.LoginUserinfoBean;
import cn.dradaria.bbs.utils.LogUtils;
import cn.dradaria.bbs.utils.PrefsUtils;
import cn.dradaria.bbs.wxapi.WXMEntryActivity;
import cn.dradaria.upgrade.util.crypto.aes.AesCipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class BaseActivityWhite2 extends AppCompatActivity implements View.OnClickListener {
    AccountManager accountService;
    private AccountListener accountCallback;
    private AccountListener refreshCallback;
    private AccountListener loginCallback;
    private Toast toast;
    private MainApplication application;
    private Dialog dialog = null;
    /**
     * Set true only in registerAccountListener, after accountService and loginCallback exist, so
     * the 10000 branch of onActivityResult never runs with them unset.
     */
    private boolean loginFlag = false;

    protected abstract int getLayoutId();
    LoginUserinfoBean.UserInfoBean userInfo;
    LoginUserinfoBean loginUserInfo;
    private boolean flag;

    // Cuts or zero-pads the string to exactly 16 characters
    private String normalizeKey(String s) {
        // Null input throws NullPointerException. A 20-char input such as "abcdefghijklmnopqrst"
        // keeps its first 16 chars, "abcdefghijklmnop".
        StringBuilder keyBuilder = new StringBuilder(s);
        int strLen = keyBuilder.length();
        if(strLen > 16) {
            return s.substring(0, 16);
        }
        if(strLen < 16) {
            keyBuilder.append(String.format("%0" + (16 - strLen) + "d", 0));
        }
        return keyBuilder.toString();
    }

    /**
     * Enqueues the form post and returns at once; WhiteRequestCallback, bound to this activity,
     * handles the outcome on OkHttp's background thread.
     */
    final void requestLogin(String unique_code, String sso_info) {
        LogUtils.log("baseactivity2 acme unique_code "+unique_code);
        FormBody params = new FormBody.Builder()
                .add("mod", "login")
                .add("unique_code", unique_code)
                .add("sso_info", sso_info)
                .add("is_nubia","1")
                .build();

        Request request = new Request.Builder()
                .url("https://forum.example/webapp.php")
                .post(params)
                .build();
        MainApplication.getHttpClient().newCall(request)
                .enqueue(new WhiteRequestCallback(this));

    }

    /**
     * The key comes from the token and the IV from the token id, each cut or zero-padded to 16
     * chars. For tokenId "7", the IV is "7000000000000000" and the plaintext carries the current
     * time in seconds. A crypto exception yields an empty string.
     */
    final String buildSignedToken(String tokenId, String token) {
        String key = normalizeKey(token);
        String iv = normalizeKey(tokenId);
        StringBuilder tokenBuilder = new StringBuilder().append("token_id=").append(tokenId).append("&time=").append(System.currentTimeMillis() / 1000);
        try {
            return new AesCipher().encrypt(key, iv, tokenBuilder.toString());
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Registers only accountCallback, and only while logged in. loginFlag is raised at the same
     * point, which opens the 10000 path in onActivityResult.
     */
    private void registerAccountListener(){
        accountService = MainApplication.getAccountManager();
        accountCallback = new WhiteAccountCallback(this);
        loginCallback = new WhiteLoginCallback(this);
        refreshCallback = new WhiteRefreshCallback(this);
        boolean islogin = accountService.isLogin();
        if (islogin){
            loginFlag = true;
            try {
                accountService.registerListener(accountCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Runs after the layout is inflated, so subclasses can look up views, but before the
        // application field is assigned.
        initViews();
        application = (MainApplication) getApplication();
        application.addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        com.umeng.message.n mPushAgent = com.umeng.message.n.a(application);
        mPushAgent.g();
    }


    /**
     * Starts cls with a fixed pair of enter/exit animation resources.
     */
    public void openActivity(Class<?> cls) {
        startActivity(new Intent(BaseActivityWhite2.this, cls));
        overridePendingTransition(2131034126, 2131034125);
    }

    /**
     * Reuses one Toast, so rapid calls replace the text instead of stacking toasts.
     */
    public void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
        }
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    protected void trackEvent(String eventId, String label) {
        StatService.onEvent(getApplicationContext(), eventId, label);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so finishWithTransition's animation runs; other keys fall through to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithTransition();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected abstract void initViews();

    /**
     * overridePendingTransition must follow finish for the exit animation to apply.
     */
    protected void finishWithTransition() {
        finish();
        overridePendingTransition(2131034124, 2131034127);
    }

    /**
     * Returns the saved "token" preference, or "" when none is stored.
     */
    protected String getToken() {
        return PrefsUtils.getString(this, "token", "");
    }

    /**
     * Returns the saved "uid" preference, or "" when none is stored.
     */
    protected String getUid() {
        return PrefsUtils.getString(this, "uid", "");
    }

    /**
     * When not logged in, WXMEntryActivity is opened and loginFlag stays false.
     */
    protected void checkLogin() {
        this.flag = this.flag;
        if (MainApplication.getAccountManager().isLogin()){
            registerAccountListener();
        } else {
            startActivity(new Intent(getApplicationContext(), WXMEntryActivity.class));
            overridePendingTransition(2131034146, 2131034147);
        }
    }

    /**
     * Implicit broadcast; only receivers registered for the exact action "refreshLogin" receive
     * it.
     */
    public void sendRefreshLoginBroadcast(){
        LogUtils.log("refreshLogin");
        Intent intent = new Intent();
        intent.setAction("refreshLogin");
        sendBroadcast(intent);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Same as above, with the action "refresh".
     */
    public void sendRefreshBroadcast(){
        Intent intent = new Intent();
        intent.setAction("refresh");
        sendBroadcast(intent);
    }
    /**
     * Built when the activity object is constructed and bound to this activity.
     */
    Handler handler = new WhiteHandler(this);
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (loginFlag && requestCode == 10000){
            try {
                accountService.registerListener(loginCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 10001){
            if (data.getIntExtra("result", -1) == 10){
                showToast("取消登录");
            }else if (data.getIntExtra("result", -1) == 11){
                startActivity(new Intent(getApplicationContext(), WXMEntryActivity.class));
                overridePendingTransition(2131034146, 2131034147);
            }else if (data.getIntExtra("result", -1) == 12){
                // Result 12 may arrive before checkLogin found a login, so the service and
                // callback are created here when still null.
                if (accountService == null) {
                    accountService = MainApplication.getAccountManager();
                }
                if (loginCallback == null) {
                    loginCallback = new WhiteLoginCallback(this);
                }
                try {
                    accountService.registerListener(loginCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
