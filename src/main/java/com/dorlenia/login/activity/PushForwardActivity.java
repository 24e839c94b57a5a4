/*
 * Receives a push launch and forwards the intent's "content" extra. If MainActivity is not in the
 * app's activity stack, the raw content goes to the splash route as key_push_data. Otherwise
 * handlePushData parses it and opens the linked detail page directly. An exception in onCreate
 * falls back to opening the splash route without data when MainActivity is absent.
 */
package com.dorlenia.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.dradaria.bbs.activity.SplashActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.nubia.reyun.sdk.ReYunSDK;
import com.norberex.basecore.base.BaseCoreActivity;
import com.norberex.basecore.constants.BaseApplication;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.basebean.bean.RespPushData;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.login.MainActivity;

public class PushForwardActivity extends BaseCoreActivity {

    public final String tag = "dev_tag";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            if (intent == null) return;
            // An intent with no extras bundle throws here, and the catch below handles it.
            String pushContent = intent.getExtras().getString("content");
            if (!BaseApplication.getInstance().getActivityStack().contains(MainActivity.class)) {
                ARouter.getInstance()
                        .build("/app/splashActivity")
                        .withString("key_push_data", pushContent)
                        .navigation();
            } else {
                boolean hasSplash = BaseApplication.getInstance().getActivityStack().contains(SplashActivity.class);
                if (hasSplash) {
                    handlePushData(pushContent);
                } else {
                    handlePushData(pushContent);
                }
            }
        } catch (Exception e) {
            if (!BaseApplication.getInstance().getActivityStack().contains(MainActivity.class)) {
                ARouter.getInstance()
                        .build("/app/splashActivity")
                        .navigation();
            }
        }
        finish();
    }

    /**
     * Empty content does nothing. Content that Gson cannot parse leaves pushData null, so no page
     * opens, yet the stored "key_sp_push_data" entry is still removed. A parsed link and link type
     * are handed to the ILoginService found at "/login/StartActivityUtilsImpl".
     */
    public final void handlePushData(String pushContent) {
        if (!TextUtils.isEmpty(pushContent)) {
            RespPushData pushData = null;
            try {
                pushData = GsonUtils.fromJson(pushContent, RespPushData.class);
            } catch (Exception ignored) {
            }
            if (pushData != null) {
                ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation()).goDetailNavigation(activity, pushData.getLink_type(), "", pushData.getLink());
            }
            SpHelper.getInstance().remove("key_sp_push_data");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics SDK records a page span under the
        // same name.
        ReYunSDK.getInstance().onPageStart("PushForwardActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        ReYunSDK.getInstance().onPageEnd("PushForwardActivity");
    }
}
