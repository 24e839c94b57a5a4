/*
 * Shows one switch that mirrors whether the system allows this app's notifications; tapping it
 * opens the system notification settings instead of changing anything here. The switch is read in
 * initView and read again in onResume, so coming back from the settings screen brings it in line
 * with what the user chose there.
 */
package com.dorlenia.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorlenia.common.base.ui.BaseUIActivity;
import com.dorlenia.user.R;

import com.dorlenia.user.databinding.PushSettingBinding;

import io.reactivex.functions.Consumer;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.NotificationUtils;

import java.util.concurrent.TimeUnit;

/**
 * Describe:推送设置页面
 */
@Route(path = "/user/PushSettingActivity")
public class PushSettingActivity extends BaseUIActivity<PushSettingBinding> {
    @Override
    public PushSettingBinding getViewBinding() {
        return PushSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTopTitle(ResourceUtils.getString(R.string.push_setting));
    }

    /**
     * 刷新状态
     */
    public final void refreshSwitchState() {
        try {
            if (NotificationUtils.isNotificationEnabled(activity)) {
                viewBinding.pushSwitch.setChecked(true);
            } else {
                viewBinding.pushSwitch.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Clicks are throttled to one per second, so a quick double tap opens the settings screen
        // only once.
        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.pushSwitch)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        NotificationUtils.openNotificationSettings(activity);
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        refreshSwitchState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again here because the permission can change while the user is away in system
        // settings.
        refreshSwitchState();
    }
}
