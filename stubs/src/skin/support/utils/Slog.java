package skin.support.utils;

import android.util.Log;

/**
 * Stand-in for skin-support: not served by the registry; the library's log switch.
 */
public class Slog {
    public static boolean DEBUG = false;

    public static void i(String tag, String msg) {
        if (DEBUG) Log.i(tag, msg);
    }
}
