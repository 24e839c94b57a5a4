/*
 * Portrait-locked base built on the framework Activity rather than AppCompatActivity, so it has no
 * support toolbar. It offers a hook that runs before the layout is inflated, typed view lookup,
 * analytics events and toasts. onActivityResult performs the same account-result dispatch as the
 * login base but wraps it in a catch-all. messageHandler maps message codes 1 and 2 to failure and
 * success toasts.
 */
package cn.dradaria.bbs.base;

import android.app.Activity;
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
import android.view.View;
import android.widget.Toast;

import cn.dradaria.accountsdk.aidl.GetAccountInfoListener;
import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.wxapi.WXMEntryActivity;

import com.baidu.mobstat.StatService;

import java.lang.reflect.Field;

public abstract class BaseWeActivity extends Activity implements View.OnClickListener {

    private Dialog dialog = null;
    private Toast toast;
    private MainApplication app;
    private AccountApi accountService;
    private GetAccountInfoListener.Stub loginListener;
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    showToast("登录失败，请重试！");
                    break;
                case 2:
                    showToast("登录成功！");
                    break;

            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 24 and above, reflection makes the decor view's hidden semi-transparent status
        // bar colour transparent; failures are ignored.
        if(Build.VERSION.SDK_INT >= 24){
            try {
                Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(),Color.TRANSPARENT);  //改为透明
            } catch (Exception e) {

            }
        }

        // Runs before setContentView, so window settings that must be made before content is added
        // belong in an override; the default does nothing.
        prepareBeforeSetContent();
        setContentView(getLayoutId());
        // app is assigned only after the layout is set, so getApp returns null when called from
        // getLayoutId or prepareBeforeSetContent.
        app = (MainApplication) getApplication();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    protected abstract int getLayoutId();

    public void prepareBeforeSetContent() {

    }

    /**
     * Applies a fresh default Configuration on every call, so fontScale is reset before any
     * resource is read.
     */
    @Override
    public Resources getResources() { //防止字体被系统拉伸
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public MainApplication getApp() {
        return app;
    }

    /**
     * Sends the event through StatService with the application context and an empty label.
     */
    protected void logEvent(String eventId) {
        StatService.onEvent(getApplicationContext(), eventId,"");
    }

    protected void startActivityWithAnimation(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

    /**
     * Class.cast throws ClassCastException when the view has another type and passes a null result
     * through, so a missing id yields null rather than an exception.
     */
    protected <T> T findViewByIdTyped(Class<T> cls, int id) {

        return cls.cast(findViewById(id));
    }

    protected void showToast(String string) {
        try {
            toast = Toast.makeText(this, string, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The outer catch swallows any exception, including one from reading extras of a null data
        // intent; the branches follow request codes 10000 and 10001 with results 10, 11 and 12,
        // and other values do nothing.
        try {


            if (requestCode == 10000) {
                try {
                    accountService.setCallback(loginListener);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 10001) {
                if (data.getIntExtra("result", -1) == 10) {
                    showToast("取消登录");
                } else if (data.getIntExtra("result", -1) == 11) {
                    startActivity(new Intent(this.getApplicationContext(), WXMEntryActivity.class));
                    this.overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                } else if (data.getIntExtra("result", -1) == 12) {
                    try {
                        accountService.setCallback(loginListener);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Removes the activity from MainApplication's list and drops the stored toast.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        toast = null;
        MainApplication.removeActivity(this);
    }
}
