/*
 * Starts the push service and its scheduler once boot completes. On the morning wake-up broadcast,
 * it asks the scheduler to wake the service only when the push connection is down. Every other
 * action, CHECK_UPDATE included, does nothing.
 */
package cn.dradaria.neopush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.dradaria.neopush.commons.Logger;
import cn.dradaria.neopush.commons.PushUtils;
import cn.dradaria.neopush.scheduler.PushServiceScheduler;
import cn.dradaria.neopush.service.NeoPushService;

public class RebootReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null) {
            Logger.debug("RebootReceiver onReceive =" + intent.getAction());
            if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
                Intent intentService = new Intent("cn.dradaria.neopush.RESTART_PUSH_SERVICE");
                intentService.setClass(context, NeoPushService.class);
                context.startService(intentService);
                // The scheduler is started right after the service start request, on every boot.
                PushServiceScheduler.INSTACE.start(context);
            } else if(!"cn.dradaria.neopush.CHECK_UPDATE".equals(intent.getAction())
                    && "cn.dradaria.neopush.MORNING_WAKEUP".equals(intent.getAction())) {
                Logger.debug("pushlog", "MORNING_WAKEUP");

                // The wake-up is skipped while the push connection is up.
                if(!PushUtils.isPushConnected(context)){
                    //梯度唤醒
                    PushServiceScheduler.INSTACE.wakeUp(context,false);
                }
            }

        }
    }
}
