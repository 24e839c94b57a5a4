/*
 * Receives what checkUpdate reports: a version, none, or an error code.
 */
package cn.dradaria.upgrade.http;

import cn.dradaria.upgrade.model.VersionData;

public interface UpgradeCallback {

    void onGetVersion(VersionData versionData);

    void onGetNoVersion();

    void onError(int errorCode);
}
