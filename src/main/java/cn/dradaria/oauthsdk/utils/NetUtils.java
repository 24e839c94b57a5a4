package cn.dradaria.oauthsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class NetUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * "k1=v1&k2=v2" from the map, in its order; values URL-encoded when encode is false (the
     * values are raw), kept as they are when they already are encoded. A null value is sent empty.
     */
    public static String genParmsString(boolean encoded, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null)
            return "";
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0)
                sb.append('&');
            String value = e.getValue() == null ? "" : e.getValue();
            try {
                sb.append(e.getKey()).append('=').append(encoded ? value : URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                sb.append(e.getKey()).append('=').append(value);
            }
        }
        return sb.toString();
    }
}
