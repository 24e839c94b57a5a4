package cn.dradaria.bbs.utils;

import android.util.Log;

/** Debug lines of the 'me' tab. */
public class AppLog {
    public static void log(String msg) {
        Log.d("AppLog", msg);
    }
}
