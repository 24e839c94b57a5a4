package com.norberex.basecore.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device identity for requests: a uuid made once and kept, the Android id, the OS version.
 */
public class DeviceInfoUtils {
    private static final String KEY_DEVICE_UUID = "key_device_uuid";
    private static String uuid;

    public static synchronized String getDeviceUuid(Context context) {
        if (uuid == null) {
            android.content.SharedPreferences prefs = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
            uuid = prefs.getString(KEY_DEVICE_UUID, null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_DEVICE_UUID, uuid).apply();
            }
        }
        return uuid;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : getDeviceUuid(context);
    }

    /** Apps can't read the IMEI; the device id stands for it. */
    public static String getImei(Context context) {
        return getDeviceId(context);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
