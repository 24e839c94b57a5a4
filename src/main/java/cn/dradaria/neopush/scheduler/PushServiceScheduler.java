package cn.dradaria.neopush.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.dradaria.neopush.RebootReceiver;
import cn.dradaria.neopush.commons.PushUtils;
import cn.dradaria.neopush.service.NeoPushService;

import java.util.Calendar;

/**
 * Wakes the push client: a daily morning alarm to RebootReceiver, and wake-ups that hold a wake
 * lock while the service connects (the connection drops again 8 s later under that lock). A
 * wake-up that is not forced waits out a step that doubles each time, 5 minutes up to 2 hours.
 */
public enum PushServiceScheduler {
    INSTACE;

    private static final long FIRST_STEP = 5 * 60 * 1000L;
    private static final long MAX_STEP = 2 * 60 * 60 * 1000L;

    private long step = FIRST_STEP;
    private long nextWakeUp;

    public void start(Context context) {
        Calendar morning = Calendar.getInstance();
        morning.set(Calendar.HOUR_OF_DAY, 8);
        morning.set(Calendar.MINUTE, 0);
        if (morning.getTimeInMillis() <= System.currentTimeMillis()) {
            morning.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent("cn.dradaria.neopush.MORNING_WAKEUP").setClass(context, RebootReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, morning.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
        step = FIRST_STEP;
        nextWakeUp = 0;
    }

    /** Returns whether the service was woken. */
    public synchronized boolean wakeUp(Context context, boolean force) {
        long now = System.currentTimeMillis();
        if (!force && now < nextWakeUp) {
            return false;
        }
        nextWakeUp = now + step;
        step = force ? FIRST_STEP : Math.min(step * 2, MAX_STEP);
        PushUtils.acquireLock(context, 10000);
        Intent intent = new Intent("cn.dradaria.neopush.RESTART_PUSH_SERVICE").setClass(context, NeoPushService.class);
        context.startService(intent);
        return true;
    }
}
