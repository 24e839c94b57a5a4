package com.dorlenia.login.utils;

import android.content.Context;

import cn.dradaria.oauthsdk.utils.PackageUtils;

/**
 * Whether the device offers the system account's sign-in: its account app is installed.
 */
public class OAuthSupport {

    public static boolean isAvailable(Context context) {
        return PackageUtils.getPackageInfo(context, PackageUtils.NUBIA_ACCOUNTS_PACKNAME) != null;
    }
}
