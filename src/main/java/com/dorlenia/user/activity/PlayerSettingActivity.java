/*
 * Shows three auto-play choices with a check mark on the current one. initData reads the stored
 * mode, defaulting to 2, and each row tap calls setAutoPlayMode with 1, 2 or 3. That one method
 * both moves the check mark and writes the preference, so there is no separate save step and
 * leaving the screen keeps the last choice.
 */
package com.dorlenia.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.common.base.ui.BaseUIActivity;
import com.dorlenia.user.R;

import com.dorlenia.user.databinding.ActivityPlayerSettingBinding;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import com.norberex.basecore.util.ResourceUtils;

/**
 * Chooses the video auto-play mode. It is stored under preferences_key_auto_play, which
 * MySettingActivity reads when this screen returns to request code UserValue.VALUE_PLAYER_SETTING.
 */
@Route(path = "/user/PlayerSettingActivity")
public class PlayerSettingActivity extends BaseUIActivity<ActivityPlayerSettingBinding> {

    @Override
    public ActivityPlayerSettingBinding getViewBinding() {
        return ActivityPlayerSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();
        try {
            int autoPlayMode = SpHelper.getInstance().getInt("preferences_key_auto_play", 2);
            setAutoPlayMode(autoPlayMode);
        } catch (Exception e) {
            // If reading the preference throws, mode 2 is applied, which also writes 2 back over
            // whatever was stored.
            setAutoPlayMode(2);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each row passes at most one tap per second, and the subscriptions are tied to this
        // screen through bindLifecycle.
        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.internetAndWifiItem).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                setAutoPlayMode(1);
            }
        });
        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.wifiItem).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                setAutoPlayMode(2);
            }
        });
        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.offItem).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {

            @Override
            public void accept(Object o) throws Exception {
                setAutoPlayMode(3);
            }
        });

    }


    @Override
    public void initView() {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.video_setting));
    }

    /**
     * Each known mode checks its own row and clears the other two. Any other value changes no
     * check marks but is still written. Because initData also calls this method, opening the
     * screen rewrites the stored value.
     */
    public final void setAutoPlayMode(int mode) {
        if (mode == 1) {
            viewBinding.checkInternetAndWifi.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_checked));
            viewBinding.checkWifi.setImageDrawable(null);
            viewBinding.checkOff.setImageDrawable(null);
        } else if (mode == 2) {
            viewBinding.checkInternetAndWifi.setImageDrawable(null);
            viewBinding.checkWifi.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_checked));
            viewBinding.checkOff.setImageDrawable(null);
        } else if (mode == 3) {
            viewBinding.checkInternetAndWifi.setImageDrawable(null);
            viewBinding.checkWifi.setImageDrawable(null);
            viewBinding.checkOff.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_checked));
        }
        SpHelper.getInstance().putInt("preferences_key_auto_play", mode);
    }

}
