/*
 * Singleton that checks for, downloads and installs a newer APK of the host app. getVersion and
 * startDownload each start a thread for their network work and post results through mainHandler,
 * so listeners run on the main thread. getApkFile is the single naming rule that startDownload,
 * isApkExist and install share, so a file written by one is found by the others. The usual order
 * is getVersion, then startDownload (unless isApkExist is true), then install with the same
 * VersionData. Download listeners are registered once and receive every later download's events.
 */
package cn.dradaria.upgrade.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import cn.dradaria.upgrade.http.IDownLoadListener;
import cn.dradaria.upgrade.http.IGetVersionListener;
import cn.dradaria.upgrade.model.VersionData;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the upgrade server whether a newer version of this app exists, downloads its APK and hands
 * it to the installer. The server is the system property "nubia.upgrade.server" (a base URL) or
 * what setServerUrl sets; the query is GET {server}/upgrade/version?app_key=&package=&version_code=
 * and the answer {"code":0,"data":{version_code, version_name, description, download_url,
 * apk_size, force}}, with no data when there is nothing newer. Results come on the main thread.
 * Errors: -1 network, -2 a reply that is not that JSON, else the server's code or HTTP status.
 */
public class NubiaUpgradeManager {

    private static final String TAG = "NubiaUpgrade";
    private static NubiaUpgradeManager sInstance;
    /**
     * Static and read once when the class loads; setServerUrl replaces it for every later query.
     */
    private static String sServerUrl = System.getProperty("nubia.upgrade.server");

    private final Context context;
    private final String appKey;
    /**
     * Every listener callback, for both the version query and downloads, is posted here so it runs
     * on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by its own lock, because listeners may be added from any thread while the main
     * thread dispatches.
     */
    private final List<IDownLoadListener> downLoadListeners = new ArrayList<>();
    private boolean debug;

    private NubiaUpgradeManager(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    /** The one manager; the first call's app key is the one the queries send. */
    public static synchronized NubiaUpgradeManager getInstance(Context context, String appKey, String appSecret) {
        if (sInstance == null) {
            sInstance = new NubiaUpgradeManager(context, appKey);
        }
        return sInstance;
    }

    public static void setServerUrl(String serverUrl) {
        sServerUrl = serverUrl;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void getVersion(final Context context, final IGetVersionListener listener) {
        final String packageName = context.getPackageName();
        // The installed version code is read on the caller's thread and compared later with the
        // server's answer.
        final int versionCode = installedVersion(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int error;
                try {
                    // String.valueOf turns a null key into the text "null", so URLEncoder never
                    // sees null.
                    String url = sServerUrl + "/upgrade/version?app_key=" + URLEncoder.encode(String.valueOf(appKey), "UTF-8")
                            + "&package=" + URLEncoder.encode(packageName, "UTF-8") + "&version_code=" + versionCode;
                    // fetch throws HttpError for a non-200 status. A body that is not JSON, or
                    // that has no "code", throws JSONException and becomes error -2.
                    JSONObject reply = new JSONObject(new String(fetch(url), "UTF-8"));
                    error = reply.getInt("code");
                    // A non-zero server code skips this block and falls through to onError with
                    // that code.
                    if (error == 0) {
                        JSONObject data = reply.optJSONObject("data");
                        final VersionData version = data == null ? null : new VersionData(data);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The server's data is still checked: for example, installed 12
                                // and offered 13 reports a new version, but an offer of 12 or
                                // lower reports none.
                                if (version != null && version.getVersionCode() > versionCode) {
                                    listener.onGetNewVersion(version);
                                } else {
                                    listener.onGetNoVersion();
                                }
                            }
                        });
                        // Returning here keeps the error post below from also firing.
                        return;
                    }
                } catch (org.json.JSONException e) {
                    error = -2;
                } catch (Exception e) {
                    // An HttpError reports its status (for example 404); any other failure, such
                    // as an I/O error, reports -1.
                    error = e instanceof HttpError ? ((HttpError) e).status : -1;
                    if (debug) Log.d(TAG, "version query failed", e);
                }
                final int code = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(code);
                    }
                });
            }
        }).start();
    }

    public void addDownLoadListener(IDownLoadListener listener) {
        synchronized (downLoadListeners) {
            downLoadListeners.add(listener);
        }
    }

    /** Where the version's APK is stored. */
    public File getApkFile(Context context, VersionData versionData) {
        // For example, package com.example at version 13 maps to files/upgrade/com.example_13.apk.
        File dir = new File(context.getFilesDir(), "upgrade");
        return new File(dir, context.getPackageName() + "_" + versionData.getVersionCode() + ".apk");
    }

    public boolean isApkExist(VersionData versionData) {
        if (versionData == null) return false;
        File file = getApkFile(context, versionData);
        // A size of 0 or less means unknown, so any existing file counts. Otherwise the length
        // must match exactly.
        return file.isFile() && (versionData.getApkSize() <= 0 || file.length() == versionData.getApkSize());
    }

    public void startDownload(Context context, final VersionData versionData) {
        final File file = getApkFile(context, versionData);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Progress -1 becomes onStartDownload for every listener.
                notifyListeners(-1, null, 0);
                HttpURLConnection conn = null;
                // Bytes go to a ".part" file that is renamed only when complete, so getApkFile and
                // isApkExist never see a half-written APK.
                File part = new File(file.getPath() + ".part");
                try {
                    // If the directory cannot be made, opening the output stream fails and the
                    // download reports -1.
                    file.getParentFile().mkdirs();
                    conn = (HttpURLConnection) new URL(versionData.getDownloadUrl()).openConnection();
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new HttpError(conn.getResponseCode());
                    }
                    // Content-Length is preferred and the version's apk_size is the fallback. If
                    // both are 0 or less, every progress report stays 0.
                    long total = conn.getContentLengthLong() > 0 ? conn.getContentLengthLong() : versionData.getApkSize();
                    long done = 0;
                    int lastProgress = -1;
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // The math is done in long, so done * 100 cannot overflow. For
                            // example, 4,000,000 of 8,000,000 bytes gives 50.
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // A post is sent only when the whole percent changes, so a large file
                            // produces at most about a hundred progress calls.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                notifyListeners(progress, null, 0);
                            }
                        }
                    }
                    // renameTo returns false instead of throwing, so the failure is turned into an
                    // IOException that reaches the error path.
                    if (!part.renameTo(file)) {
                        throw new java.io.IOException("cannot store " + file);
                    }
                    // A non-null path turns into onDownloadComplete.
                    notifyListeners(100, file.getPath(), 0);
                } catch (Exception e) {
                    // The partial file is removed on any failure. Listeners get the HTTP status,
                    // or -1 for other errors.
                    part.delete();
                    notifyListeners(0, null, e instanceof HttpError ? ((HttpError) e).status : -1);
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        }).start();
    }

    /** progress -1 is the start; a path is completion; a non-zero error is failure. */
    private void notifyListeners(final int progress, final String path, final int error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<IDownLoadListener> listeners;
                synchronized (downLoadListeners) {
                    // A snapshot taken under the lock lets listeners be added during dispatch
                    // without disturbing the loop.
                    listeners = new ArrayList<>(downLoadListeners);
                }
                for (IDownLoadListener l : listeners) {
                    // The checks run in priority order: error, then completion path, then start
                    // (negative progress), then progress.
                    if (error != 0) l.onDownloadError(error);
                    else if (path != null) l.onDownloadComplete(path);
                    else if (progress < 0) l.onStartDownload();
                    else l.onDownloadProgress(progress);
                }
            }
        });
    }

    /** Opens the system installer on the downloaded APK, shared through the app's FileProvider. */
    public void install(Context context, VersionData versionData) {
        File file = getApkFile(context, versionData);
        // The authority must match the FileProvider that the host app declares, and its paths must
        // include files/upgrade. Otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private static int installedVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package is not found the version is 0, so any offered version above 0
            // counts as newer.
            return 0;
        }
    }

    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connect and read each time out after 10 seconds, and a timeout reaches getVersion's
            // error path as -1.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new HttpError(conn.getResponseCode());
            }
            // The whole reply is kept in memory, which suits the small version JSON.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Carries the HTTP status, so the catch blocks can report it as the error code instead of -1.
     */
    private static class HttpError extends Exception {
        final int status;

        HttpError(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }
}
