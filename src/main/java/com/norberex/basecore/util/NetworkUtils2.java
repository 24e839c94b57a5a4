/*
 * Classifies the active network by its transports, checked in a fixed order. No connectivity
 * service or no capabilities gives 0, Wi-Fi 1, cellular 2, and any other transport 3.
 */
package com.norberex.basecore.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * The active network: 0 none, 1 wifi, 2 mobile, 3 other.
 */
public class NetworkUtils2 {
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return 0;
        }
        // Wi-Fi is tested before cellular, so a network reporting both counts as 1.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return 1;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return 2;
        }
        return 3;
    }
}
