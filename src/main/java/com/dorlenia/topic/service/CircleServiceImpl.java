package com.dorlenia.topic.service;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorlenia.basebean.resp.RespAirdrop;
import com.dorlenia.common.service.ICircleService;
import com.dorlenia.topic.R;
import com.norberex.basecore.util.NotificationUtils;
import com.norberex.basecore.util.ResourceUtils;

/**
 * The circle services other parts reach through ARouter: the energy airdrop an action earned, and the
 * prompt to turn notifications on.
 */
@Route(path = "/topic/circleServiceImpl")
public class CircleServiceImpl implements ICircleService {

    @Override
    public void init(Context context) {
    }

    /** Shows the airdrop: its title, the score it gave and its notes; the button closes it. */
    @Override
    public void showAirdropDialog(Context activity, RespAirdrop data) {
        if (data == null) {
            return;
        }
        StringBuilder message = new StringBuilder();
        for (String line : new String[]{data.getAir_socre_str(), data.getAir_note_one(), data.getAir_note_two(),
                data.getAir_note_three()}) {
            if (!TextUtils.isEmpty(line)) {
                message.append(message.length() == 0 ? "" : "\n").append(line);
            }
        }
        String button = TextUtils.isEmpty(data.getAir_button()) ? ResourceUtils.getString(R.string.common_sure) : data.getAir_button();
        new AlertDialog.Builder(activity)
                .setTitle(data.getTitle())
                .setMessage(message)
                .setPositiveButton(button, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** While the app's notifications are off, asks the user to turn them on in the settings. */
    @Override
    public void showNotificationDialog(Activity activity, int userId) {
        if (NotificationUtils.isNotificationEnabled(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.topic_notification_prompt)
                .setNegativeButton(R.string.later, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.common_sure, (dialog, which) -> NotificationUtils.openNotificationSettings(activity))
                .show();
    }
}
