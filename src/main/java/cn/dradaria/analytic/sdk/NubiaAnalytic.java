/*
 * Stores an app id, key and channel in the static fields of NubiaConfig, then checks the app's
 * package against a remote white list and reports the outcome through a WhiteSheetCallback. Both
 * initialize overloads fill the config, call ComponentAgent.setParams on the first initialize in
 * the process, and end in isTrafficReport. isTrafficReport either answers at once or hands off to
 * fetchWhiteSheet. The callback's first argument is false when sendBy is 0 or the package is on
 * the fetched list. An error or a null response gives true. sendData forwards non-empty lists to
 * the same ComponentAgent.
 */
package cn.dradaria.analytic.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.dradaria.analytic.interfaces.RemoteDataCallback;
import cn.dradaria.analytic.util.AppUtil;
import cn.dradaria.neopush.commons.NeoLog;
import cn.dradaria.trafficcontrol.interfaces.WhiteSheetCallback;

import java.util.List;

public class NubiaAnalytic {
    private static final String TAG = "NubiaAnalytic";
    /**
     * Set by either overload and never cleared. Later initialize calls still overwrite the config
     * values and fetch the list again, but skip setParams.
     */
    private static boolean sInitialized;
    public final static String NUBIA_APPID = "NUBIA_APPID";
    public final static String NUBIA_APPKEY = "NUBIA_APPKEY";
    public final static String NUBIA_CHANNEL = "NUBIA_CHANNEL";

    public final static int UPLOAD_POLICY_REAL_TIME = -1;//实时
    public final static int UPLOAD_POLICY_TIME_INTERVAL = -2;
    public final static int UPLOAD_POLICY_APP_START = -3;//启动时

    public static void initialize(Context context, WhiteSheetCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("initialize() context is null!");
        }
        String appId = null;
        String appKey = null;
        String channel = null;
        // The application context is used for everything below so stored state holds no
        // shorter-lived context.
        Context appContext = context.getApplicationContext();
        NubiaConfig.sPackageName = appContext.getPackageName();
        try {
            PackageManager packageManager = appContext
                    .getPackageManager();
            Bundle bundle = packageManager.getApplicationInfo(
                    NubiaConfig.sPackageName, PackageManager.GET_META_DATA).metaData;
            if (bundle != null) {
                if (bundle.containsKey(NUBIA_APPID)) {
                    // The platform may parse a meta-data value as a number, so String.valueOf
                    // turns an integer 12345 into "12345" instead of losing it.
                    appId = String
                            .valueOf(bundle.get(NUBIA_APPID));
                }
                if (bundle.containsKey(NUBIA_APPKEY)) {
                    appKey = String
                            .valueOf(bundle.get(NUBIA_APPKEY));
                }
                if (bundle.containsKey(NUBIA_CHANNEL)) {
                    channel = String
                            .valueOf(bundle.get(NUBIA_CHANNEL));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the exception is only printed and all three values stay
            // null, so the check below throws.
            e.printStackTrace();
        }
        // Throws when any value is missing or empty. By then sPackageName has already been
        // written, while the other three fields keep their earlier values.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)
                || TextUtils.isEmpty(channel)) {
            throw new IllegalArgumentException("appID,appKey or channel is empty.");
        }
        NeoLog.i(TAG, "appID:" + appId + ",appKey:" + appKey + ",channel:" + channel);
        NubiaConfig.sAppId = appId;
        NubiaConfig.sAppKey = appKey;
        NubiaConfig.sChannel = channel;


        if (!sInitialized) {
            ComponentAgent.getInstance().setParams(appContext);
        }

        sInitialized = true;

        // The meta-data path always passes false for isSystemUid.
        isTrafficReport(appContext, NubiaConfig.sPackageName, callback, false);


    }

    private static void isTrafficReport(Context context, String packageName, WhiteSheetCallback callback, boolean isSystemUid) {
        // A sendBy of 0 skips the fetch and answers false with an empty UUID before returning. Any
        // other value records isSystemUid on ClientSdk before fetching.
        int sendBy = AppUtil.getSendBy(context);
        if (sendBy != 0) {
            ClientSdk.getInstance(context).setIsSystemUid(isSystemUid);
            fetchWhiteSheet(context, packageName, callback);
        } else {
            callback.onResult(false, "");
        }

    }


    private static void fetchWhiteSheet(Context context, String packageName, WhiteSheetCallback callback) {
        NeoLog.i(TAG, "fetchWhiteSheet");
        ComponentAgent.getInstance().fetchWhiteSheet(context, new RemoteDataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onException(int errorStatusCode) {
                // Any error status gives true with an empty UUID.
                callback.onResult(true, "");
                NeoLog.i(TAG, "whitesheet error");
            }

            @Override
            public void onSuccess(Bundle response) {
                NeoLog.i(TAG, "fetchWhiteSheet onSuccess");
                if (response == null) {
                    callback.onResult(true, "");
                    return;
                }

                List<String> whiteSheetList = response.getStringArrayList("responseFetchWhiteSheet");
                String trafficUUID = response.getString("responseTrafficUUID");
                NeoLog.i(TAG, "trafficUUID :" + trafficUUID);
                // Scans for an exact match with the package name and answers false with the
                // fetched UUID at the first hit, then returns so the callback runs once. For
                // example, with the list ["a.b", "c.d"] and package "c.d", the match comes at
                // index 1.
                if (whiteSheetList != null && whiteSheetList.size() > 0) {
                    for (int i = 0; i < whiteSheetList.size(); i++) {
                        NeoLog.i(TAG, "whiteSheet :" + i + ":key:" + whiteSheetList.get(i));
                        if (packageName.equals(whiteSheetList.get(i))) {
                            callback.onResult(false, trafficUUID);
                            return;
                        }
                    }
                } else {
                    NeoLog.i(TAG, "whiteSheet null");
                }
                // Reached when the list is missing, empty or has no match; trafficUUID is null if
                // the response lacks it.
                callback.onResult(true, trafficUUID);
            }

        });
    }

    public static void sendData(Context context, List<String> list, boolean isImediate) {
        // A null or empty list returns without reaching the agent; isImediate is passed through
        // unchanged.
        if (list == null || list.size() == 0) {
            return;
        }
        ComponentAgent.getInstance().sendData(context, list, isImediate);
    }

    /**
     * Unlike the meta-data overload, this one validates its arguments before writing any static
     * field, and it forwards the caller's isSystemUid.
     */
    public static void initialize(Context context, String appid, String appkey, String channel, WhiteSheetCallback callback, boolean isSystemUid) {
        if (context == null) {
            throw new IllegalArgumentException("initialize() context is null!");
        }
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(channel)) {
            throw new IllegalArgumentException("appID,appKey or channel is empty.");
        }
        Context appContext = context.getApplicationContext();
        NubiaConfig.sPackageName = appContext.getPackageName();
        NubiaConfig.sAppId = appid;
        NubiaConfig.sAppKey = appkey;
        NubiaConfig.sChannel = channel;

        if (!sInitialized) {
            ComponentAgent.getInstance().setParams(appContext);
        }

        sInitialized = true;

        isTrafficReport(appContext, NubiaConfig.sPackageName, callback, isSystemUid);


    }
}
