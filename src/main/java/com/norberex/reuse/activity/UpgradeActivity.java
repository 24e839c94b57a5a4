/*
 * Shows an upgrade prompt built from the VersionData in the launching Intent and reports the
 * user's choice over the event bus. initData fills in the version title and release notes, using a
 * stock message when the notes are empty, and hides the cancel button when the upgrade is forced.
 * Each button posts TYPE_REGISTER_UPGRADE_APP, with true for confirm or false for cancel, and then
 * closes the screen. The back key is consumed, so the prompt closes through a button or through
 * missing version data.
 */
package com.norberex.reuse.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.dradaria.upgrade.model.VersionData;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norberex.reuse.R;
import com.dorlenia.common.base.ui.BaseUIActivity;

import com.norberex.reuse.databinding.ActivityUpgradeBinding;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.event.EventBusHelper;

@Route(path = "/reuse/UpgradeActivity")
public class UpgradeActivity extends BaseUIActivity<ActivityUpgradeBinding> {

    @Autowired(name = "key_common_app_upgrade")
    VersionData gradeData;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consuming KEYCODE_BACK on both its down and up events keeps the press from reaching the
        // default back handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);

    }


    @Override
    public void initData() {
        super.initData();
        // With no version data there is nothing to show; the return stops the gradeData calls
        // below from dereferencing null.
        if (gradeData == null) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(gradeData.getVersion()))
            viewBinding.versionTitle.setVisibility(View.GONE);
        else
            viewBinding.versionTitle.setText(ResourceUtils.getString(R.string.new_version_found, gradeData.getVersion()));
        if (TextUtils.isEmpty(gradeData.getUpgradeContent()))
            viewBinding.contentText.setText(ResourceUtils.getString(R.string.the_current_version_is_not_the_latest_please_update_in_time));
        else
            viewBinding.contentText.setText(gradeData.getUpgradeContent());
        // A forced upgrade leaves confirm as the only button, so the true event is the only choice
        // that can be posted.
        viewBinding.cancelButton.setVisibility(gradeData.isForce() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initListener() {
        super.initListener();
        viewBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_REGISTER_UPGRADE_APP, false));
                finish();
            }
        });
        viewBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_REGISTER_UPGRADE_APP, true));
                finish();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarVisible(View.GONE);


    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ActivityUpgradeBinding getViewBinding() {
        return ActivityUpgradeBinding.inflate(getLayoutInflater());
    }

}
