/*
 * Hands a received push message to this app's own PushMessageReceiver subclass and then closes.
 * When the launching intent has the RECEIVE_MESSAGE action, its extras are copied into a new
 * intent limited to this package. The first matching broadcast receiver declared by this package
 * is then created by reflection, and its onReceive is called directly with the application
 * context. Any exception is only logged.
 */
package cn.dradaria.neopush.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import cn.dradaria.neopush.commons.Logger;

import java.util.List;

public class PushActivity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger.logWithTag("pushdev", "PushActivity oncreate");
        Intent intent = getIntent();
        try {
            Logger.log("PushMessageHandler onHandleIntent=" + getPackageName());
            if (intent != null && "cn.dradaria.neopush.RECEIVE_MESSAGE".equals(intent.getAction())) {
                Intent intent2 = new Intent("cn.dradaria.neopush.RECEIVE_MESSAGE");
                // Restricting the intent to this package keeps receivers of other apps out of the
                // query results.
                intent2.setPackage(getPackageName());
                intent2.putExtras(intent);
                List<ResolveInfo> queryBroadcastReceivers = getPackageManager().queryBroadcastReceivers(intent2, 32);
                // Use the first receiver declared by this package
                ActivityInfo activityInfo = null;
                if (queryBroadcastReceivers != null) {
                    for (ResolveInfo resolve : queryBroadcastReceivers) {
                        ActivityInfo info = resolve.activityInfo;
                        if (info != null && info.packageName.equals(getPackageName())) {
                            Logger.log("PushMessageHandler hasActivityInfo");
                            activityInfo = info;
                            break;
                        }
                    }
                }
                ActivityInfo activityInfo2 = activityInfo;
                // The receiver class needs a public no-argument constructor and must extend
                // PushMessageReceiver, or the exception is caught and logged.
                if (activityInfo2 != null) {
                    ((PushMessageReceiver) Class.forName(activityInfo2.name).newInstance()).onReceive(getApplicationContext(), intent2);
                }
            }
        } catch (Exception e) {
            Logger.log("PushMessageHandler onHandleIntent=" + e.getMessage());
        }
        // Runs on every path, including failure and non-matching actions.
        finish();
    }

}
