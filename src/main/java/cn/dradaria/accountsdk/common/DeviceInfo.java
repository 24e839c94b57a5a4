/*
 * Reads two device identifiers: the Android ID from secure settings and the Wi-Fi MAC address. The
 * MAC is null when there is no Wi-Fi service, no connection info, or a SecurityException.
 */
package cn.dradaria.accountsdk.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * Device fields the account API takes with every request.
 */
public class DeviceInfo {

    public static String getUniqueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null ? null : info.getMacAddress();
        } catch (SecurityException e) {
            return null;
        }
    }
}
