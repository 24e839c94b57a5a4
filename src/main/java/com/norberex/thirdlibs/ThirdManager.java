/*
 * Reads build and distribution details from the app's manifest meta-data through one lazily
 * created shared instance. getChannel looks up the channel string and returns an empty string when
 * that string is absent, empty or unreadable. getChannelType and isLeft both build on getChannel's
 * result, so neither ever sees null. getAPKBuildTime goes through the meta-data helper instead and
 * turns any failure into an empty string.
 */
package com.norberex.thirdlibs;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.norberex.thirdlibs.appinfo.MetaDataUtils;

public class ThirdManager {

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, which happens on the
     * first getInstance call, and class initialization runs once, so every caller gets the same
     * object.
     */
    public static class SingleInstance {
        private static final ThirdManager INSTANCE = new ThirdManager();

        private SingleInstance() {}
    }

    private ThirdManager() {}

    public static ThirdManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    /**
     * 获取apk打包构建时间
     */
    public String getAPKBuildTime(Context context) {
        // Any exception from the lookup, not just a missing key, yields "", so callers can use the
        // result without checks.
        try {
            return MetaDataUtils.getMetaData(context, "buildTime");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取渠道名称
     */
    public String getChannel(Context context) {
        String channel = "";
        try {
            // GET_META_DATA is needed for appInfo.metaData to be filled; without it the bundle
            // comes back null and the channel stays "".
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                String qudao = metaData.getString("UMENG_CHANNEL");
                // An empty or missing value keeps the "" default, so this method never returns
                // null.
                if (!TextUtils.isEmpty(qudao)) {
                    channel = qudao;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught here; it is printed and "" is returned.
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * 获取渠道类型
     */
    public int getChannelType(Context context) {
        // Matching is exact and case-sensitive. For example, "" or any unlisted name reaches the
        // final else and returns 2, the same code as the first listed name.
        String channel = getChannel(context);
        if (TextUtils.equals("Norberex", channel)) {
            return 2;
        } else if (TextUtils.equals("YingYongBao", channel)) {
            return 3;
        } else if (TextUtils.equals("HuaWei", channel)) {
            return 4;
        } else if (TextUtils.equals("XiaoMi", channel)) {
            return 5;
        } else if (TextUtils.equals("Oppo", channel)) {
            return 6;
        } else if (TextUtils.equals("Vivo", channel)) {
            return 7;
        } else if (TextUtils.equals("ALi", channel)) {
            return 8;
        } else if (TextUtils.equals("Baidu", channel)) {
            return 9;
        } else if (TextUtils.equals("SamSumg", channel)) {
            return 10;
        } else if (TextUtils.equals("Meizu", channel)) {
            return 11;
        } else if (TextUtils.equals("qh360", channel)) {
            return 12;
        } else if (TextUtils.equals("WeiBo", channel)) {
            return 13;
        } else if (TextUtils.equals("Lenove", channel)) {
            return 14;
        } else if (TextUtils.equals("Sogou", channel)) {
            return 15;
        } else if (TextUtils.equals("Liqu", channel)) {
            return 16;
        } else if (TextUtils.equals("TencentKeeper", channel)) {
            return 17;
        } else if (TextUtils.equals("TouTiao1", channel)) {
            return 18;
        } else if (TextUtils.equals("TouTiao2", channel)) {
            return 19;
        } else if (TextUtils.equals("TouTiao3", channel)) {
            return 20;
        } else {
            return 2;
        }
    }

    /**
     * 是否是左版本
     */
    public boolean isLeft(Context context) {
        // getChannel never returns null, so equals cannot throw here.
        return getChannel(context).equals("zuobian");
    }

}
