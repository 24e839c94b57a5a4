/* Stand-in for the AMap location SDK: not served by the registry; a place with an error code and an address. */
package com.amap.api.location;

public class AMapLocation {
    private int errorCode;
    private String address = "";

    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return address;
    }
}
