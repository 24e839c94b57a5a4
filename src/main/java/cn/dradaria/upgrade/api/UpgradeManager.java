/*
 * Wraps one shared upgrade manager in a process-wide singleton and turns its three
 * version-listener outcomes into the matching UpgradeCallback calls.
 */
package cn.dradaria.upgrade.api;

import android.content.Context;

import cn.dradaria.upgrade.http.IGetVersionListener;
import cn.dradaria.upgrade.http.UpgradeCallback;
import cn.dradaria.upgrade.model.VersionData;

/**
 * The one-call version check: the manager's version query reported through an UpgradeCallback.
 */
public class UpgradeManager {

    private static UpgradeManager sInstance;
    /**
     * Every call on this object is forwarded to this wrapped manager.
     */
    private final NubiaUpgradeManager manager;

    private UpgradeManager(NubiaUpgradeManager manager) {
        this.manager = manager;
    }

    /**
     * The instance is built only on the first call, so the context, appKey and appSecret passed on
     * any later call are ignored.
     */
    public static synchronized UpgradeManager getInstance(Context context, String appKey, String appSecret) {
        if (sInstance == null) {
            sInstance = new UpgradeManager(NubiaUpgradeManager.getInstance(context, appKey, appSecret));
        }
        return sInstance;
    }

    /**
     * Since the wrapper is shared, this changes debug mode for every caller.
     */
    public void setDebug(boolean debug) {
        manager.setDebug(debug);
    }

    /**
     * A new listener is made for each call; onGetNewVersion is forwarded as onGetVersion, and the
     * other two are forwarded under the same names.
     */
    public void checkUpdate(Context context, final UpgradeCallback callback) {
        manager.getVersion(context, new IGetVersionListener() {
            @Override
            public void onGetNewVersion(VersionData versionData) {
                callback.onGetVersion(versionData);
            }

            @Override
            public void onGetNoVersion() {
                callback.onGetNoVersion();
            }

            @Override
            public void onError(int errorCode) {
                callback.onError(errorCode);
            }
        });
    }
}
