/*
 * Handles broadcasts carrying one specific action and an int "progress" extra, and opens
 * InstallApkActivity once that progress reaches 100.
 */
package com.dorlenia.login.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorlenia.login.activity.InstallApkActivity;

import com.norberex.basecore.util.LogUtils;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // TextUtils.equals returns false for a null action, so broadcasts without this exact
        // action are ignored.
        if (TextUtils.equals("cn.dradaria.bbs.action.update.app", intent.getAction())) {
            int progerss = intent.getIntExtra("progress", 0);
            LogUtils.log("hc_tag", "progerss ==" + progerss);
            // A missing extra reads as 0, so only an exact value of 100 starts the activity.
            if (progerss == 100) {
                //安装apk
                Intent newIntent = new Intent(context, InstallApkActivity.class);
                // The receiver's context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(newIntent);
            }
        }
    }
}
