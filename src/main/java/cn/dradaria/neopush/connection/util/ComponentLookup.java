/*
 * Two independent helpers. sign encodes the key and the text as UTF-8, computes an HMAC-SHA1 over
 * them and returns the result as Base64 without line breaks. getClassName asks the package manager
 * for a package's launcher activity.
 */
package cn.dradaria.neopush.connection.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ComponentLookup {

    /**
     * HMAC-SHA1 of text under key, Base64 without line breaks.
     */
    public static String sign(String text, String key)
            throws NoSuchAlgorithmException, UnsupportedEncodingException, InvalidKeyException {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
        return Base64.encodeToString(mac.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * The launcher activity's class name in packageName, or null when it has none.
     */
    public static String getClassName(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        // When a package declares several launcher activities, the first entry the package manager
        // returns is used. A package that is absent or has no launcher entry gives null.
        return list == null || list.isEmpty() ? null : list.get(0).activityInfo.name;
    }
}
