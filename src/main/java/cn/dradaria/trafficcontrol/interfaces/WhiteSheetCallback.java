package cn.dradaria.trafficcontrol.interfaces;

/**
 * Whether this app's traffic is to be reported, and the traffic id the service gave.
 */
public interface WhiteSheetCallback {
    void onResult(boolean report, String trafficUUID);
}
