/*
 * Restarts the push service after a package update. On PACKAGE_REPLACED whose data string contains
 * the push package name, it starts NeoPushService with the RESTART_PUSH_SERVICE action; all other
 * broadcasts are ignored.
 */
package cn.dradaria.neopush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.dradaria.neopush.commons.Logger;
import cn.dradaria.neopush.service.NeoPushService;

public class PackageChangeReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null) {
            Logger.debug("RebootReceiver onReceive =" + intent.getAction());
            if("android.intent.action.PACKAGE_REPLACED".equals(intent.getAction())) {
                // The data string has the form "package:<name>", and contains() is a substring
                // test, so any package name that includes "cn.dradaria.neopush" matches too.
                if(intent.getDataString()!=null&&intent.getDataString().contains("cn.dradaria.neopush")) {
                    Intent intentService = new Intent("cn.dradaria.neopush.RESTART_PUSH_SERVICE");
                    intentService.setClass(context, NeoPushService.class);
                    context.startService(intentService);
                }
            }
        }
    }

}
