/*
 * Base activity that signs the user into the forum through the system account client.
 * checkLoginAndSignIn either opens WXMEntryActivity or builds the account listeners and registers
 * loginListener. Results from the account screens come back through onActivityResult, which may
 * register logoutListener; that listener's callback encrypts the account token into an SSO string
 * and posts it to the forum server. loginToServer's background callback stores the returned uid,
 * token and verification flag in preferences, syncs the web cookie and broadcasts refreshes, while
 * messageHandler turns outcome codes 1 and 2 into toasts. accountService and the listeners are
 * shared fields, so checkLoginAndSignIn has to run before the result branches that call
 * setCallback.
 */
package cn.dradaria.bbs.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import cn.dradaria.accountsdk.aidl.GetAccountInfoListener;
import cn.dradaria.accountsdk.aidl.SystemAccountInfo;
import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.LoginUserinfoBean;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.wxapi.WXMEntryActivity;
import cn.dradaria.upgrade.util.crypto.aes.AesCipher;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class BaseSignActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Protected so subclasses can read it; it is cleared only in the result-11 branch of request
     * 10001.
     */
    protected boolean autoSignIn = true;
    private Dialog dialog = null;
    private Toast toast;
    private MainApplication app;
    private Toolbar toolbar;
    private AccountApi accountService, accountServiceAlt;
    private GetAccountInfoListener.Stub loginListener, debugListener, logoutListener, emptyListener;
    private LoginUserinfoBean loginBean;
    private LoginUserinfoBean.UserInfoBean userInfo;
    private boolean loginFlag;
    /**
     * Posted to from the network callback thread in loginToServer: what 1 shows the failure toast
     * and what 2 the success toast, so the Toast calls run on the handler's thread rather than the
     * OkHttp thread.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    showToast("登录失败，请重试！");
                    break;
                case 2:
                    try {
                        showToast("登录成功！");
                    } catch (Exception e) {
                    }
                    break;

            }
            super.handleMessage(msg);
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the decor view's hidden semi-transparent status bar colour transparent on API 24
        // and above; any reflection failure is ignored.
        if(Build.VERSION.SDK_INT >= 24){
            try {
                Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(),Color.TRANSPARENT);  //改为透明
            } catch (Exception e) {

            }
        }
        // Adds the coloured status-bar view to the decor view before the content is inflated;
        // initToolbar must follow setContentView because it finds the toolbar inside the layout.
        setStatusBarColor(R.color.red_ee);
        setContentView(getLayoutId());
        initToolbar();
        app = (MainApplication) getApplication();
        app.addActivity(this);
        MainApplication.trimActivities();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected abstract int getLayoutId();

    /**
     * Every call, including the ones made inside this class, applies a fresh default
     * Configuration, so fontScale and the other configuration fields are reset on the shared
     * Resources before anything is read from them.
     */
    @Override
    public Resources getResources() { //防止字体被系统拉伸

        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();

        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.base_bar), 0 );
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Requires API 19 or higher. The translucent flag lets content draw under the status bar, and
     * a plain View with the height of the platform dimen "status_bar_height" and the given colour
     * resource is appended to the decor view, so each call adds one more such view.
     */
    public void setStatusBarColor(int colorId) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {


            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // getIdentifier looks up the framework dimen by name in the "android" package at run
            // time.
            int statusBarHeightId = getResources().getIdentifier(
                    "status_bar_height", "dimen", "android");
            int statusBarHeight = getResources().getDimensionPixelSize(
                    statusBarHeightId); // 状态栏高度


            View view = new View(this);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
            // 状态栏上显示的颜色
            view.setBackgroundColor(getResources().getColor(colorId));
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(view);
        }
    }


    protected void startActivityWithAnimation(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishWithAnimation();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    protected void finishWithAnimation() {
        this.finish();
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
    }

    /**
     * Stores the newest toast in a field; a failure while creating or showing it is dropped
     * silently.
     */
    protected void showToast(String string) {
        try {
            toast = Toast.makeText(this, string, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
        }
    }


    /**
     * Returns the value loginToServer saves after a successful server login, or an empty string
     * when nothing is stored yet.
     */
    protected String getNubiaToken() {
        return PrefsUtil.getString2(this, "nubia_token", "");
    }

    protected String getNubiaUid() {
        return PrefsUtil.getString2(this, "nubia_uid", "");
    }

    /**
     * With an active session it builds the listeners and registers loginListener; otherwise it
     * opens WXMEntryActivity with the push animation without creating any listener.
     */
    protected void checkLoginAndSignIn() {
        loginFlag = loginFlag;
        if (MainApplication.getAccountClient().isSessionActive()) {
            initAccountListeners();
        } else {
            startActivity(new Intent(
                    getApplicationContext(), WXMEntryActivity.class));
            overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
        }
    }


    private void initAccountListeners() {

        // Both fields hold whatever the application's account client returns at this moment.
        accountService = MainApplication.getAccountClient();
        accountServiceAlt = MainApplication.getAccountClient();
        this.loginListener = new GetAccountInfoListener.Stub() {

            @Override
            public void onAccountInfoError(int errCode, String errMsg) {
                startActivity(new Intent(
                        getApplicationContext(),
                        WXMEntryActivity.class));
                BaseSignActivity.this.overridePendingTransition(R.anim.activity_right_in,
                        R.anim.activity_left_out);

            }

            @Override
            public void onAccountInfo(SystemAccountInfo accountInfo) {

                // A null account info attaches this activity to the account service; a non-null
                // one launches the account login screen.
                if (accountInfo == null) {
                    accountService.attachActivity(BaseSignActivity.this);
                } else {

                    accountService.launchLoginActivity(BaseSignActivity.this);
                }
            }
        };

        // Does the actual server sign-in: a null account info shows the failure toast, an empty
        // token id does nothing, and any other token is saved as "unique_code" and sent to
        // loginToServer together with the SSO string built from the token and the account secret.
        this.logoutListener = new GetAccountInfoListener.Stub() {
            @Override
            public void onAccountInfo(SystemAccountInfo accountInfo) {

                if (accountInfo == null) {
                    showToast("登录失败，请重试！");
                } else {

                    if (!accountInfo.getTokenId().equals("")) {

                        PrefsUtil.setString(getApplicationContext(), "unique_code", accountInfo.getTokenId());
                        String ssoInfo = buildSsoInfo(accountInfo.getTokenId(), accountInfo.getSecret());

                        loginToServer(accountInfo.getTokenId(), ssoInfo);
                    }
                }
            }

            @Override
            public void onAccountInfoError(int errCode, String errMsg) {

                startActivity(new Intent(
                        getApplicationContext(),
                        WXMEntryActivity.class));
                BaseSignActivity.this.overridePendingTransition(R.anim.activity_right_in,
                        R.anim.activity_left_out);

            }
        };

        this.debugListener = new GetAccountInfoListener.Stub() {
            @Override
            public void onAccountInfo(SystemAccountInfo accountInfo) {
                System.out.println("jdoe");
            }

            @Override
            public void onAccountInfoError(int errCode, String errMsg) {
            }
        };

        this.emptyListener = new GetAccountInfoListener.Stub() {
            @Override
            public void onAccountInfo(SystemAccountInfo accountInfo) {
            }

            @Override
            public void onAccountInfoError(int errCode, String errMsg) {
            }
        };


        // Only loginListener is registered here, and only while the session is active; its
        // callbacks arrive later through the account service.
        if (this.accountService.isSessionActive()) {
            try {
                accountService.setCallback(loginListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Request 10000 registers logoutListener when the "result" extra is -1 or missing,
            // since -1 is the default; any other value, or any exception on the way, sends the
            // local cancel broadcast and shows the cancel toast.
            if (requestCode == 10000) {

                try {
                    if (data.getIntExtra("result", -1) == -1) {
                        accountService.setCallback(logoutListener);
                    } else {

                        // LocalBroadcastManager delivers this action only to receivers registered
                        // with it inside this process, unlike the refresh broadcasts sent through
                        // sendBroadcast.
                        Intent intent = new Intent("android.intent.action.SET_SIGN_QX");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        showToast("取消登录");
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    Intent intent = new Intent("android.intent.action.SET_SIGN_QX");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    showToast("取消登录");
                }
            } else if (requestCode == 10001) {
                try {
                    if (data.getIntExtra("result", -1) == 10) {

                        Intent intent = new Intent("android.intent.action.SET_SIGN_QX");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        showToast("取消登录");
                    } else if (data.getIntExtra("result", -1) == 11) {
                        autoSignIn = false;
                        startActivity(new Intent(
                                getApplicationContext(),
                                WXMEntryActivity.class));
                        this.overridePendingTransition(R.anim.push_left_in,
                                R.anim.push_left_out);
                    } else if (data.getIntExtra("result", -1) == 12) {
                        try {
                            accountService.setCallback(logoutListener);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }

                    }

                } catch (Exception e) {
                }
            } else if (requestCode == 0) {


                // Request code 0 always counts as a cancel, whatever the result code or data.
                try {
                    Intent intent = new Intent("android.intent.action.SET_SIGN_QX");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    showToast("取消登录");
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Posts a form with mod "login", the unique code, the SSO string and a fixed flag field. The
     * call is queued on the shared client, so this returns at once and the response is handled on
     * a background thread; a failed request does nothing, so no toast is shown.
     */
    private void loginToServer(String uniqueCode, String ssoInfo) {

        FormBody data = new FormBody.Builder()
                .add("mod", "login")
                .add("unique_code", uniqueCode)
                .add("sso_info", ssoInfo)
                .add("is_nubia", "1").build();

        Request request = new Request.Builder()
                .url("https://bbs.example/webapp.php")
                .post(data).build();

        MainApplication
                .getRequestManager()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {

                            Gson gson = new Gson();
                            // A body that is not valid JSON, or one that parses to null, throws
                            // into the empty catch below, so neither toast is shown.
                            loginBean = gson.fromJson(response.body().string(), LoginUserinfoBean.class);
                            userInfo = loginBean.userInfo;
                            if (userInfo != null) {
                                LogUtil.log("baseactivity2 acme userinfoBean " + userInfo.toString());

                                // uid becomes a string by concatenation; uid and token go under
                                // the keys the two getters above read, and the verified flag under
                                // "Authentication".
                                PrefsUtil.setString(BaseSignActivity.this, "nubia_uid", userInfo.uid + "");
                                PrefsUtil.setString(BaseSignActivity.this, "nubia_token", userInfo.token);
                                PrefsUtil.setString(getApplicationContext(), "Authentication", userInfo.verified);

                                WXMEntryActivity.syncCookie(getApplicationContext(), "https://bbs.example/", userInfo.uid + "", userInfo.token);
                                sendRefreshBroadcast();
                                // The success toast goes through messageHandler because this
                                // callback runs on an OkHttp thread, not the main thread.
                                messageHandler.sendEmptyMessage(2);

                                sendRefreshLoginBroadcast();


                            } else {
                                messageHandler.sendEmptyMessage(1);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }


    public void sendRefreshLoginBroadcast() {

        LogUtil.log("refreshLogin");
        Intent intent = new Intent();
        intent.setAction("refreshLogin");
        sendBroadcast(intent);
    }

    /**
     * The key comes from the second argument (the account secret at the call site) and the IV from
     * the token id, each cut or padded to 16 characters. The plaintext is
     * "token_id=<token>&time=<seconds>", where seconds is the current time in milliseconds divided
     * by 1000, so 12345678 ms gives 12345. If AesCipher throws any listed exception, the trace is
     * printed and an empty string is returned.
     */
    private String buildSsoInfo(String tokenId, String timestamp) {

        String secretKey = normalizeKey(timestamp);
        String secretIv = normalizeKey(tokenId);

        StringBuilder sb = new StringBuilder();
        sb.append("token_id=");
        sb.append(tokenId);
        sb.append("&");
        sb.append("time=");
        sb.append(System.currentTimeMillis() / 1000);

        String result = "";
        try {
            result = new AesCipher().encrypt(secretKey, secretIv, sb.toString());
        } catch (InvalidKeyException | NoSuchAlgorithmException
                | NoSuchPaddingException | InvalidAlgorithmParameterException
                | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }

        return result;
    }

    // cuts or zero-pads the value to exactly 16 characters
    private String normalizeKey(String key) {

        int len = key.length();

        if (len > 16) {
            key = key.substring(0, 16);
        } else if (len < 16) {
            // For "abc" the length is 3, so the format becomes "%013d" applied to 0, which appends
            // thirteen zeros to give "abc0000000000000"; a 20-character value keeps its first 16
            // characters, and a 16-character value is returned unchanged.
            key += String.format("%0" + (16 - len) + "d", 0);
        }

        return key;
    }

    public void sendRefreshBroadcast() {
        Intent intent = new Intent();
        intent.setAction("refresh");
        sendBroadcast(intent);
    }

    /**
     * API level 29 uses the window's public setter; other levels look up a vendor-specific window
     * method by name and invoke it through reflection, printing and ignoring any failure.
     */
    public void setNavigationBarColor4(int color) {
        try {
            if (Build.VERSION.SDK_INT == 29) {//android 10
                this.getWindow().setNavigationBarColor(0xFF2C2C2F);
            } else {
                Window window = this.getWindow();
                Method method = window.getClass().getMethod("setNavigationBarColorOfNubia", new Class[]{int.class});
                method.invoke(window, 0xFF2C2C2F);
            }
        } catch (Exception e) {
            System.out.println("bar：：：:" + e.toString());
        }
    }


    /**
     * Removes this activity from MainApplication's list, matching the addActivity call in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        toast = null;
        MainApplication.removeActivity(this);
    }


}
