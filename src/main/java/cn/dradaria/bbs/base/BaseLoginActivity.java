/*
 * Portrait-locked base activity for login-related screens that sets up a support toolbar, back-key
 * exit animations and toasts, and finishes itself when an "exitLogin" broadcast arrives. onCreate
 * inflates the subclass layout before the toolbar lookup, then registers the activity with
 * MainApplication. onResume registers the exit receiver, and onDestroy unregisters it and removes
 * the activity. Account results arrive through onActivityResult, which dispatches on the request
 * code and the "result" extra. The send methods let one screen close every resumed subclass by
 * broadcasting the same action the receiver listens for.
 */
package cn.dradaria.bbs.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.accountsdk.aidl.GetAccountInfoListener;
import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.wxapi.WXMEntryActivity;

import java.lang.reflect.Method;

public abstract class BaseLoginActivity extends AppCompatActivity implements View.OnClickListener {

    private Dialog dialog = null;
    private Toast toast;
    private MainApplication app;
    private Toolbar toolbar;
    private ImageView backButton;
    private TextView titleView;
    private AccountApi accountService;
    private GetAccountInfoListener.Stub loginListener;
    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the activity; message what 1 shows the failure toast and any other value only
     * reaches the default handling.
     */
    protected Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    showToast("登录失败，请重试！");
                    break;
            }
            super.handleMessage(msg);
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUi, because the toolbar is looked up by id inside it.
        setContentView(getLayoutId());
        initUi();
        app = (MainApplication) getApplication();
        app.addActivity(this);
        MainApplication.trimActivities();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    protected abstract int getLayoutId();

    private void initUi() {
        setupToolbar();
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.base_bar), 0 );

        // Shows the up arrow and hides the action bar's own title; the visible title comes from
        // setupTitleBar instead.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Requires the layout to contain title_iv_back and title_tv_center; clicks on the back image
     * go to this activity's onClick, which subclasses must supply because this class does not
     * define it.
     */
    protected void setupTitleBar(String title) {
        backButton = (ImageView) findViewById(R.id.title_iv_back);
        titleView = (TextView) findViewById(R.id.title_tv_center);


        // 设置监听
        backButton.setOnClickListener(this);
        titleView.setText(title);
    }

    protected void startActivityWithAnimation(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

    /**
     * Consumes the back key by returning true, so the default back handling never runs and every
     * back press goes through finishWithAnimation.
     */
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
        // Called after finish so the closing transition uses the left-in/right-out pair, the
        // reverse of startActivityWithAnimation.
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
    }

    /**
     * Keeps the last toast in a field and ignores any exception from creating or showing it.
     */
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
        // Request 10000 re-registers the login listener with the account service; request 10001
        // branches on the "result" extra, read with -1 as default, so a missing extra matches none
        // of 10, 11 or 12 and nothing happens.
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
    }
    /**
     * Finishes on any intent it is given; which actions reach it depends on the filter built in
     * onResume.
     */
    protected BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public void sendRefreshBroadcast() {
        Intent intent = new Intent();
        intent.setAction("refresh");
        sendBroadcast(intent);
    }



    /**
     * On API level 29 the window's public setter is used; on every other level a vendor-specific
     * window method is looked up by name and invoked by reflection, and any failure, such as the
     * method not existing, is printed and ignored.
     */
    public void setNavigationBarColor3(int color) {
        try {
            if (Build.VERSION.SDK_INT == 29) {
                this.getWindow().setNavigationBarColor(0xFF2C2C2F);
            } else {
                // older systems expose the navigation bar colour through a vendor method
                Window window = this.getWindow();
                Method method = window.getClass().getMethod("setNavigationBarColorOfNubia", new Class[]{int.class});
                method.invoke(window, 0xFF2C2C2F);
            }
        } catch (Exception e) {
            System.out.println("bar：：：:" + e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on each resume, while onDestroy unregisters once inside a try that
        // swallows any exception.
        IntentFilter filter = new IntentFilter();
        filter.addAction("exitLogin");
        registerReceiver(exitReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            toast = null;

            unregisterReceiver(exitReceiver);
            MainApplication.removeActivity(this);
        } catch (Exception e) {
        }
    }

    //发送退出登录的广播，并finish
    public void sendExitLoginBroadcastAndFinish() {

        try {
            Intent intent = new Intent();
            intent.setAction("exitLogin");
            sendBroadcast(intent);

            // super.finish() skips any finish override in a subclass; because this activity's own
            // receiver also listens for "exitLogin", other resumed screens close as well.
            super.finish();
        } catch (Exception e) {
        }
    }

    //发送退出登录的广播不finish
    public void sendExitLoginBroadcast() {

        try {
            Intent intent = new Intent();
            intent.setAction("exitLogin");
            sendBroadcast(intent);

        } catch (Exception e) {
        }
    }


    /**
     * Uses the "exitLoginFirst" action, which the exitReceiver filter does not include, so this
     * activity is closed only by the direct finish call and not by its own broadcast.
     */
    public void sendExitLoginFirstBroadcastAndFinish() {

        try {
            Intent intent = new Intent();
            intent.setAction("exitLoginFirst");
            sendBroadcast(intent);

            super.finish();
        } catch (Exception e) {
        }
    }
}
