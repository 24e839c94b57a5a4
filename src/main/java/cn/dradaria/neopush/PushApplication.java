/*
 * Sets up the app only in the process whose name equals the package name: it stores the context
 * and resources in static fields, opens the SaveCrashLog preferences and kills the process if that
 * throws, then adds one package name to the static unrealpackage list. getUnrealpackageRegester
 * reads the SaveReg preferences through the stored context and returns the listed packages that
 * have no RegID_ entry, and isUnrealpackage tests membership in that list. A static flag set
 * through setCanUploadError is read back by isCanUploadError.
 */
package cn.dradaria.neopush;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;

import cn.dradaria.neopush.commons.BuildConfig;
import cn.dradaria.neopush.commons.NeoLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class PushApplication extends Application {

    private static Resources mRes;
    /**
     * Set only in the main process's onCreate; in any other process getContext and getResource
     * return null.
     */
    private static Context mContext;
    static ArrayList<String> unrealpackage = new ArrayList<>();
    static Handler mHandler = new Handler();
    private static boolean isCanUpload = false;
    Properties mCrashInfo = new Properties();

    private void setUncaughtExceptionHandler() {
    }
    @Override
    public void onCreate() {
        super.onCreate();
        NeoLog.i("PushApplication", "android.os.Process.myPid():" + android.os.Process.myPid());
        if (isMainProcess()) {

            mContext = this;

            NeoLog.i("PushApplication", "onCreate start");
            //增加异常处理，主要针对sharedPreferences文件

            try {
                // If opening this preferences file throws, the process is killed and exits with
                // status 10 before resources or the package list are set up.
                this.getSharedPreferences("SaveCrashLog", Context.MODE_PRIVATE);
            } catch (Exception e) {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
                return;
            }
            NeoLog.i("PushApplication", "onCreate end");
            mRes = getResources();
            setUncaughtExceptionHandler();
            BuildConfig.isDebug();


            unrealpackage.add("cn.dradaria.neopush.ad");
            registeUnrealpackage("cn.dradaria.neopush.ad", BuildConfig.isDebug());
        }
    }

    public static ArrayList<String> getUnrealpackageRegester() {
        ArrayList<String> reg = new ArrayList<>();
        // A package counts as unregistered when its RegID_ value is missing or empty. Example:
        // with the one entry added in onCreate and no stored RegID_cn.dradaria.neopush.ad, the
        // result is that single name; an empty list gives an empty result.
        SharedPreferences mySharedPreferences = getContext().getSharedPreferences("SaveReg", Context.MODE_PRIVATE);
        if (unrealpackage.size() > 0) {
            for (int i = 0; i < unrealpackage.size(); i++) {
                String regId = mySharedPreferences.getString("RegID_" + unrealpackage.get(i), null);
                if (regId == null || regId.equals("")) {
                    reg.add(unrealpackage.get(i));
                }
            }
            return reg;
        } else return reg;
    }

    public static void registeUnrealpackage(String packagename, boolean b) {
        NeoLog.i("luzhi", "regester unrealpackage 1 " + packagename);
    }

    public static boolean isUnrealpackage(String classname) {
        // A null name returns false without consulting the list.
        if (classname == null) return false;
        return unrealpackage.contains(classname);
    }

    public static void setCanUploadError(boolean isCanUpload) {
        PushApplication.isCanUpload = isCanUpload;
    }

    public static boolean isCanUploadError() {
        return PushApplication.isCanUpload;
    }

    public boolean isMainProcess() {
        boolean isMainProcess = false;
        try {
            ActivityManager am = ((ActivityManager) this
                    .getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            String mainProcessName = this.getPackageName();
            int myPid = android.os.Process.myPid();
            if (processInfos != null && processInfos.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                    // Matches this process's pid and requires its name to equal the package name;
                    // a null or empty process list or any exception gives false.
                    if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                        isMainProcess = true;
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            isMainProcess = false;
        }
        return isMainProcess;
    }

    public static Context getContext() {
        return mContext;
    }

    public static Resources getResource() {
        return mRes;
    }

    public static void getNewConfiguration() {
    }

    private void trackDeviceChange(Context context) {
    }

    private void trackAppStart(Context context) {
    }
}
