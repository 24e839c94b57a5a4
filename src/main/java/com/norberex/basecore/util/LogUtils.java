package com.norberex.basecore.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * App log. Each call takes an optional tag and then the message parts (strings, objects, throwables).
 * Logging is off in release builds (the "release" switch).
 */
public class LogUtils {
    private static final String DEFAULT_TAG = "LogUtils";
    private static boolean release = false;

    public static void setRelease(boolean isRelease) {
        release = isRelease;
    }

    public static boolean isRelease() {
        return release;
    }

    public static boolean isDebug() {
        return !release;
    }

    public static boolean isLogDisabled() {
        return release;
    }

    private static void print(int priority, Object... args) {
        if (release || args == null || args.length == 0) {
            return;
        }
        String tag = DEFAULT_TAG;
        int start = 0;
        if (args.length > 1 && args[0] instanceof String) {
            tag = ((String) args[0]).isEmpty() ? DEFAULT_TAG : (String) args[0];
            start = 1;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < args.length; i++) {
            Object a = args[i];
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(a instanceof Throwable ? Log.getStackTraceString((Throwable) a) : String.valueOf(a));
        }
        Log.println(priority, tag, sb.toString());
    }

    public static void log(Object... args) {
        print(Log.DEBUG, args);
    }

    public static void d(Object... args) {
        print(Log.DEBUG, args);
    }

    public static void debug(Object... args) {
        print(Log.DEBUG, args);
    }

    public static void printLog(Object... args) {
        print(Log.DEBUG, args);
    }

    public static void logMessage(Object... args) {
        print(Log.DEBUG, args);
    }

    public static void logDetail(Object... args) {
        print(Log.VERBOSE, args);
    }

    public static void i(Object... args) {
        print(Log.INFO, args);
    }

    public static void info(Object... args) {
        print(Log.INFO, args);
    }

    public static void warn(Object... args) {
        print(Log.WARN, args);
    }

    public static void e(Object... args) {
        print(Log.ERROR, args);
    }

    public static void error(Object... args) {
        print(Log.ERROR, args);
    }

    public static void logError(Object... args) {
        print(Log.ERROR, args);
    }

    public static void logKeyValue(String key, Object value) {
        print(Log.DEBUG, DEFAULT_TAG, key + value);
    }

    /** object as JSON. */
    public static void logObject(String tag, Object object) {
        if (!release) {
            print(Log.DEBUG, tag, new Gson().toJson(object));
        }
    }

    /** json pretty-printed. */
    public static void json(String tag, String json) {
        if (release) {
            return;
        }
        try {
            print(Log.DEBUG, tag, new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json)));
        } catch (RuntimeException e) {
            print(Log.DEBUG, tag, json);
        }
    }
}
