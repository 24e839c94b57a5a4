/*
 * A route-enabled activity that hides its toolbar and closes itself shortly after showing.
 * initView posts a finish 100 ms later, and onCreate clears the requested orientation on Android
 * 8.0 and 8.1.
 */
package com.dorlenia.login.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dorlenia.common.base.ui.BaseUIActivity;

import com.dorlenia.login.databinding.ActivityInstallApkBinding;

public class InstallApkActivity extends BaseUIActivity<ActivityInstallApkBinding> {

    @Override
    public ActivityInstallApkBinding getViewBinding() {
        return ActivityInstallApkBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initView() {
        super.initView();
        setToolbarVisible(View.GONE);
        // new Handler() binds to the calling thread's looper, here the one that runs initView, so
        // finish runs there after 100 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android 8.0 / 8.1: clear the requested orientation
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }
}
