package cn.dradaria.oauthsdk.utils;

import android.content.Context;
import android.os.Build;

/**
 * Which maker's system the device runs: the account comes from its system account app.
 */
public class RomUtils {

    /** The app id registered with the ZTE account system, for its bound sign-in. */
    public static String zteAppId = "";

    public static boolean isNubiaRom(Context context) {
        return "nubia".equalsIgnoreCase(Build.MANUFACTURER) || "nubia".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isZteRom(Context context) {
        return "zte".equalsIgnoreCase(Build.MANUFACTURER) || "zte".equalsIgnoreCase(Build.BRAND);
    }
}
