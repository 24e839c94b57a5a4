package cn.dradaria.analytic.util;

import android.content.Context;
import android.content.Intent;

/**
 * Which installed app hosts the traffic control service the analytics go through.
 */
public class AppUtil {

    public static final String SERVICE_ACTION = "cn.dradaria.trafficcontrol.service.TrafficControlService";

    /**
     * 1 cn.dradaria.trafficcontrol, 2 cn.dradaria.neopush, 4 com.zte.neopush,
     * 5 com.zte.aliveupdate: the first of them that serves SERVICE_ACTION; 0 when none does.
     */
    public static int getSendBy(Context context) {
        String[] packages = {"cn.dradaria.trafficcontrol", "cn.dradaria.neopush", "com.zte.neopush", "com.zte.aliveupdate"};
        int[] sendBy = {1, 2, 4, 5};
        for (int i = 0; i < packages.length; i++) {
            Intent intent = new Intent(SERVICE_ACTION).setPackage(packages[i]);
            if (!context.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
                return sendBy[i];
            }
        }
        return 0;
    }
}
