/*
 * Parcelable holder for a single mImei string so it can cross process boundaries. writeToParcel
 * writes the one string, and the Parcel constructor, used by CREATOR, reads it back. A second
 * field would need adding to both in the same position.
 */
package cn.dradaria.trafficcontrol.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfoBean implements Parcelable {

    private String mImei = null;

    public DeviceInfoBean(){
        super();
    }

    public DeviceInfoBean(Parcel in) {
        mImei = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceInfoBean> CREATOR = new Creator<DeviceInfoBean>() {
        @Override
        public DeviceInfoBean createFromParcel(Parcel in) {
            return new DeviceInfoBean(in);
        }

        @Override
        public DeviceInfoBean[] newArray(int size) {
            return new DeviceInfoBean[size];
        }
    };

    public String getImei() {
        return mImei;
    }

    public void setImei(String imei) {
        mImei = imei;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImei);
    }

}
