package cn.dradaria.neopush;

import android.content.Context;

/**
 * The application context the push client's statics use, kept by the push service and receivers
 * as they start.
 */
public class AppContextHolder {

    private static Context sContext;

    public static void setContext(Context context) {
        if (context != null) sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
