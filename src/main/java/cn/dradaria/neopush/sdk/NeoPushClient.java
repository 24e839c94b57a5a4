package cn.dradaria.neopush.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.dradaria.neopush.service.NeoPushService;

import java.util.List;

/**
 * An app's side of push registration: register stores the app's id, key and topics where
 * NeoPushService reads them and asks the service to sign in; unregister forgets them, so the
 * service stops signing in for this app.
 */
public class NeoPushClient {

    public static void register(Context context, String appId, String appKey, List<String> topics, String tag) {
        context.getSharedPreferences(NeoPushService.PREFS, Context.MODE_PRIVATE).edit()
                .putString("app_id", appId)
                .putString("app_key", appKey)
                .putString("topics", topics == null ? "" : TextUtils.join(",", topics))
                .apply();
        Intent intent = new Intent("cn.dradaria.neopush.SEND_COMMAND")
                .setClass(context, NeoPushService.class)
                .putExtra("command", "register_app")
                .putExtra("tag", tag);
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            // background start not allowed: the service signs in on its next start
        }
    }

    public static void unregister(Context context, String tag) {
        context.getSharedPreferences(NeoPushService.PREFS, Context.MODE_PRIVATE).edit()
                .remove("app_id")
                .remove("app_key")
                .remove("topics")
                .apply();
    }
}
