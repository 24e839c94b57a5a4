/*
 * Static helpers of the push client: device and account ids, package queries through
 * PackageManager, one partial wake lock shared by every caller, and an upload window opened by
 * startUpload and closed by finishUpload around uploadContent. Settings go to the same
 * "neopush_config" preferences that PushConfigManager uses. The lock and the upload flag are
 * process-wide statics, so every caller sees the same state.
 */
package cn.dradaria.neopush.commons;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;

import cn.dradaria.neopush.service.NeoPushService;

public class PushUtils {

    private static final String PREFS = "neopush_config";
    /**
     * Created by the first acquireLock and reused afterwards. It is only touched inside the
     * synchronized methods.
     */
    private static PowerManager.WakeLock sLock;
    /**
     * True between startUpload and finishUpload. Outside that window, uploadContent records
     * nothing.
     */
    private static boolean sUploading;

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The account whose push switch applies, as the app last set it. */
    public static String getUid(Context context) {
        // Null until the app has stored a uid.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("uid", null);
    }

    public static ComponentName getPushServiceComponent(Context context) {
        return new ComponentName(context, NeoPushService.class);
    }

    public static boolean isPushConnected(Context context) {
        // Reads the volatile flag of PushConfigManager, so a change made on another thread is seen
        // here.
        return PushConfigManager.INSTANCE.connected;
    }

    public static synchronized void acquireLock(Context context, long timeout) {
        if (sLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            sLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "neopush:connect");
        }
        // The timeout lets the lock release itself if releaseLock is not reached first. The lock
        // is reference counted by default, so each acquire is paired with one release.
        sLock.acquire(timeout);
    }

    public static synchronized boolean hasLock() {
        return sLock != null && sLock.isHeld();
    }

    public static synchronized void releaseLock() {
        // Checking isHeld first avoids releasing a lock that has timed out or was never taken,
        // which would throw.
        if (hasLock()) sLock.release();
    }

    public static void setUploadEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("upload_enabled", enabled).apply();
    }

    public static void startUpload() {
        sUploading = true;
    }

    /**
     * Within a startUpload/finishUpload window and while uploads are enabled, records this upload's
     * time (and whether it waited for Wi-Fi).
     */
    public static void uploadContent(Context context, boolean wifiOnly) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (sUploading && prefs.getBoolean("upload_enabled", false)) {
            // For example, after startUpload with upload_enabled true, uploadContent(ctx, true)
            // stores the current time in last_upload and true in last_upload_wifi. After
            // finishUpload, the same call stores nothing.
            prefs.edit().putLong("last_upload", System.currentTimeMillis()).putBoolean("last_upload_wifi", wifiOnly).apply();
        }
    }

    public static void finishUpload() {
        sUploading = false;
    }

    /** Sends action inside this app, with key=value and the bundle's extras. */
    public static void sendBroadcast(Context context, String action, String key, String value, Bundle extras) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(key, value);
        intent.putExtras(extras);
        context.sendBroadcast(intent);
    }

    /** One notification id per package, message notify id and type. */
    public static int getActualNotifyId(String packageName, int notifyId, int type) {
        // The parts are joined before hashing. For example, package a with id 1 and type 2 hashes
        // the text "a_1_2", so the same triple always maps to the same id.
        return (packageName + "_" + notifyId + "_" + type).hashCode();
    }

    /** The package's version code, or -1 when it is not installed. */
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return packageName != null && getPackageInfo(context, packageName) != null;
    }

    /** A null package name means this app. */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flags 0 ask for the basic package record only. A missing package is caught and
            // reported as null.
            return context.getPackageManager().getPackageInfo(packageName == null ? context.getPackageName() : packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Bitmap getAppIcon(Context context, String packageName) {
        try {
            Drawable d = context.getPackageManager().getApplicationIcon(packageName == null ? context.getPackageName() : packageName);
            // A bitmap drawable already holds its bitmap. Any other drawable is drawn onto a new
            // ARGB_8888 bitmap of its intrinsic size.
            if (d instanceof BitmapDrawable) return ((BitmapDrawable) d).getBitmap();
            // Drawables with no intrinsic size report -1, and a bitmap needs at least 1x1 pixels,
            // hence Math.max(1, ...).
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            d.draw(canvas);
            return bitmap;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The package's icon resource id, or 0 when it is not installed. */
    public static int getAppIconResourceId(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? 0 : info.applicationInfo.icon;
    }

    /** The launcher shows the sender's icon large beside the small one from Android 7 on. */
    public static boolean needLargeIcon(Context context) {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N;
    }

    /** True when the package declares the push SDK's service. */
    public static boolean isSdkSupported(Context context, String packageName) {
        Intent intent = new Intent().setComponent(new ComponentName(packageName, "cn.dradaria.neopush.sdk.PushMessageHandler"));
        // With an explicit component the query returns at most that one service, so a non-empty
        // list means it is declared.
        return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }
}
