/*
 * Serves as an abstract base Activity: subclasses supply a layout through getLayoutId, and
 * onCreate adds a status-bar spacer, registers the activity with the application and locks
 * portrait orientation. ensureLogin either registers an account listener, when the account manager
 * reports a login, or opens WXMEntryActivity. onActivityResult later registers the login listener
 * for request codes 10000 and 10001. requestLogin posts login form data asynchronously, and
 * buildSignedToken produces an AES-encrypted string from a token id and token. Other helpers cover
 * toasts, statistics events, broadcasts and animated opening and closing of activities.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import androidx.appcompat.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.dradaria.accountsdk.aidl.AccountListener;
import cn.dradaria.accountsdk.service.AccountManager;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.LoginUserinfoBean;
import cn.dradaria.bbs.utils.LogUtils;
import cn.dradaria.bbs.wxapi.WXMEntryActivity;
import cn.dradaria.upgrade.util.crypto.aes.AesCipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class BaseActivity4linshi extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned only in registerAccountListener and read by onActivityResult, so a login result
     * must not arrive before that method has run.
     */
    AccountManager accountService;
    private AccountListener accountCallback;
    private AccountListener refreshCallback;
    /**
     * Created in registerAccountListener but registered only later, from onActivityResult, once a
     * login screen returns.
     */
    private AccountListener loginCallback;
    private AccountListener logoutCallback;
    /**
     * One Toast reused by showToast, so a new message replaces the visible text instead of queuing
     * a second toast.
     */
    private Toast toast;
    private MainApplication application;
    private Dialog dialog = null;
    protected abstract int getLayoutId();
    LoginUserinfoBean.UserInfoBean userInfo;
    LoginUserinfoBean loginUserInfo;
    private boolean flag;

    // Cuts or zero-pads the string to exactly 16 characters
    private String normalizeKey(String s) {
        // A null argument throws NullPointerException here. Length counts UTF-16 chars, not bytes.
        StringBuilder keyBuilder = new StringBuilder(s);
        int strLen = keyBuilder.length();
        if(strLen > 16) {
            return s.substring(0, 16);
        }
        if(strLen < 16) {
            // The pad width is 16 - strLen; for "abc" (length 3) the format is "%013d", which
            // gives thirteen zeros and "abc0000000000000". A 16-char input is returned unchanged.
            keyBuilder.append(String.format("%0" + (16 - strLen) + "d", 0));
        }
        return keyBuilder.toString();
    }

    /**
     * Returns at once because the call is enqueued. RequestCallback, bound to this activity,
     * handles the response or failure on OkHttp's background thread.
     */
    final void requestLogin(String unique_code, String sso_info) {
        LogUtils.log("baseactivity2 acme unique_code "+unique_code);
        FormBody params = new FormBody.Builder()
                .add("mod", "login")
                .add("unique_code", unique_code)
                .add("sso_info", sso_info)
                .add("is_nubia","1")
                .build();


        Request request = new Request.Builder().url("https://forum.example/webapp.php")

                .post(params).build();

        MainApplication.getHttpClient().newCall(request)
                .enqueue(new RequestCallback(this));

    }

    /**
     * Encrypts "token_id=<tokenId>&time=<unix seconds>" using the normalized token as key and the
     * normalized token id as IV. For tokenId "42" at 1234567890123 ms, the plaintext is
     * "token_id=42&time=1234567890" and the IV is "4200000000000000". Any listed crypto exception
     * is printed and an empty string is returned instead.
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
     * Builds every callback bound to this activity and stores it in a field. Only accountCallback
     * is registered here, and only while logged in; loginCallback waits for onActivityResult.
     */
    private void registerAccountListener(){
        accountService = MainApplication.getAccountManager();
        accountCallback = new BaseAccountCallback(this);
        loginCallback = new BaseLoginCallback(this);
        refreshCallback = new BaseRefreshCallback(this);
        logoutCallback = new BaseLogoutCallback(this);
        boolean islogin = accountService.isLogin();
        if (islogin) {
            try {
                // A RemoteException from the account service is printed, and the activity
                // continues without the listener.
                accountService.registerListener(accountCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }


    public MainApplication getMainApplication(){
        return application;
    }
    /**
     * Takes a color resource id, not a color value, because it is resolved through getColor. On
     * API 19+ it makes the status bar translucent and adds a view of the system status-bar height
     * to the decor view, so the color shows under the bar.
     */
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4以上
            Window window = getWindow();
            window
                    .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 获取状态栏高度
            int resourceId = getResources().getIdentifier("status_bar_height",
                    "dimen", "android");// 获取到状态栏的高度
            int statusHeight = getResources().getDimensionPixelSize(resourceId);
            // 新建一个view
            View view = new View(this);
            // 获得屏幕的宽
            int width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度为 屏幕的宽
            int height = statusHeight;// view的高
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width, height);
            view.setLayoutParams(params);
            view.setBackgroundColor(getResources().getColor(color));// 设置颜色
            ViewGroup contentView = (ViewGroup) getWindow().getDecorView();
            contentView.addView(view);// 加载

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, and the spacer goes onto the decor view rather than into the
        // subclass layout.
        setStatusBarColor(R.color.color_00000000_1);
        setContentView(getLayoutId());
        application = (MainApplication) getApplication();
        application.addActivity(this);
        // Every subclass is locked to portrait here.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        com.umeng.message.n mPushAgent = com.umeng.message.n.a(application);
        mPushAgent.g();
    }


    /**
     * Starts cls with a fixed pair of enter/exit animation resources.
     */
    public void openActivity(Class<?> cls) {
        startActivity(new Intent(BaseActivity4linshi.this, cls));
        overridePendingTransition(2131034126, 2131034125);
    }

    protected void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
        }
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Forwards the event id and label to StatService using the application context, so it does not
     * hold this activity.
     */
    protected void trackEvent(String eventId, String label) {
        StatService.onEvent(getApplicationContext(), eventId, label);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so that finishWithTransition's animation replaces the default back
        // handling. All other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithTransition();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void finishWithTransition() {
        // overridePendingTransition must come right after finish for the exit animation to apply.
        finish();
        overridePendingTransition(2131034124, 2131034127);
    }


    /**
     * When not logged in, only WXMEntryActivity is opened, with its own animation pair, and no
     * listener is registered.
     */
    public void ensureLogin() {
        this.flag =this.flag;
        if (MainApplication.getAccountManager().isLogin()){
            registerAccountListener();
        }else {
            startActivity(new Intent(getApplicationContext(), WXMEntryActivity.class));
            overridePendingTransition(2131034146, 2131034147);
        }
    }

    @Override
    public Resources getResources() {
        // Resets the configuration to defaults on every call, so settings such as the system font
        // scale (back to 1) do not affect resources read through this activity, including in
        // setStatusBarColor.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Sends an implicit broadcast; only receivers registered for the exact action "refreshLogin"
     * get it.
     */
    public void sendRefreshLoginBroadcast(){
        LogUtils.log("refreshLogin");
        Intent intent = new Intent();
        intent.setAction("refreshLogin");
        sendBroadcast(intent);
    }

    /**
     * Same pattern, with the action "refresh".
     */
    public void sendRefreshBroadcast(){
        Intent intent = new Intent();
        intent.setAction("refresh");
        sendBroadcast(intent);
    }
    /**
     * Created when the activity object is constructed, before onCreate runs, and bound to this
     * activity.
     */
    Handler handler =new MyHandler(this);
    /**
     * Request code 10000 registers the login listener whatever the result code is. For 10001, the
     * "result" extra picks the branch: 10 shows a cancel toast, 11 reopens WXMEntryActivity and 12
     * registers the login listener. A missing extra reads as -1 and matches no branch, and a null
     * data Intent on 10001 throws.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 10000){
                try {
                    // Relies on registerAccountListener having run earlier, because that is the
                    // only place accountService and loginCallback are set.
                    accountService.registerListener(loginCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }else if (requestCode == 10001){
                if (data.getIntExtra("result", -1) == 10){
                    showToast("取消登录");
                }else if (data.getIntExtra("result", -1) == 11){
                    startActivity(new Intent(getApplicationContext(), WXMEntryActivity.class));
                    overridePendingTransition(2131034146, 2131034147);
                }else if (data.getIntExtra("result", -1) == 12){
                    try {
                        accountService.registerListener(loginCallback);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
    }
}
