package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK (cn.sharesdk): not served by the registry; initialising needs nothing here.
 */
public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
