/* Stand-in for the AMap location SDK: not served by the registry; the options a client is started with. */
package com.amap.api.location;

public class AMapLocationClientOption {
    private boolean onceLocation;
    private boolean locationCacheEnable;
    private boolean killProcess;

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
    }

    public void setKillProcess(boolean killProcess) {
        this.killProcess = killProcess;
    }
}
