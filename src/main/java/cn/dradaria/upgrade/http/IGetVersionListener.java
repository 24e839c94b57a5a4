/*
 * Receives a version query's result: a new version, none, or an error code.
 */
package cn.dradaria.upgrade.http;

import cn.dradaria.upgrade.model.VersionData;

public interface IGetVersionListener {

    void onGetNewVersion(VersionData versionData);

    void onGetNoVersion();

    void onError(int errorCode);
}
