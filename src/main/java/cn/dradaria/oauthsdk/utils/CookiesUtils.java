package cn.dradaria.oauthsdk.utils;

import android.content.Context;
import android.webkit.CookieManager;

public class CookiesUtils {

    /**
     * Drops the web sign-in's cookies, so the next authorization asks again.
     */
    public static void clearCookies(Context context) {
        CookieManager manager = CookieManager.getInstance();
        manager.removeAllCookies(null);
        manager.flush();
    }
}
