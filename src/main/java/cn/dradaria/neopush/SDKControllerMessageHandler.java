package cn.dradaria.neopush;

import android.content.Context;

import cn.dradaria.upgrade.api.NubiaUpgradeManager;
import cn.dradaria.upgrade.http.IGetVersionListener;
import cn.dradaria.upgrade.model.VersionData;

/**
 * Controller messages for the SDK itself: type 99 asks for an upgrade check after a random delay.
 */
class SDKControllerMessageHandler {

    static void handlePassthroughMessage(String data, Context context) {
        new Thread(new PassthroughMessageTask(data, context)).start();
    }

    /** Checks for a newer version and downloads it when its APK is not there yet. */
    static void requestUpgrade(final Context context) {
        final NubiaUpgradeManager manager = NubiaUpgradeManager.getInstance(context, context.getPackageName(), null);
        manager.getVersion(context, new IGetVersionListener() {
            @Override
            public void onGetNewVersion(VersionData versionData) {
                if (!manager.isApkExist(versionData)) {
                    manager.startDownload(context, versionData);
                }
            }

            @Override
            public void onGetNoVersion() {
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }
}
