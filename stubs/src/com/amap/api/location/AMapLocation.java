/* Stand-in for the AMap location SDK: not served by the registry; a place with an error code and an address. */
package com.amap.api.location;

public class AMapLocation {
    private int errorCode;
    private String address = "";
    private String city = "";
    private String poiName = "";
    private double latitude;
    private double longitude;

    public AMapLocation() {
    }

    /** A located place (error code 0). */
    public AMapLocation(String city, String poiName, double latitude, double longitude) {
        this.city = city;
        this.poiName = poiName;
        this.address = poiName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getAddress() {
        return address;
    }

    public int getLocationType() {
        return 1;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public float getAccuracy() {
        return 0f;
    }

    public String getProvider() {
        return "gps";
    }

    public float getSpeed() {
        return 0f;
    }

    public float getBearing() {
        return 0f;
    }

    public int getSatellites() {
        return 0;
    }

    /**
     * Country, province, city code, district and ad code are always empty in this stub, unlike the
     * AMap SDK, which fills them from the located address.
     */
    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public String getPoiName() {
        return poiName;
    }
}
