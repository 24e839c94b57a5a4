/*
 * Wraps a Bundle that maps each third-party type to the nickname bound under it, and parcels the
 * Bundle whole so it can cross a Binder.
 */
package cn.dradaria.accountsdk.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The third-party accounts bound to the system account: third type to its nickname.
 */
public class ThirdAccountBindInfo implements Parcelable {
    private final Bundle binds;

    public ThirdAccountBindInfo(Bundle binds) {
        this.binds = binds;
    }

    public String getBindName(String thirdType) {
        // Returns null when nothing is bound under that type, as Bundle.getString does for a
        // missing key.
        return binds.getString(thirdType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(binds);
    }

    public static final Creator<ThirdAccountBindInfo> CREATOR = new Creator<ThirdAccountBindInfo>() {
        @Override
        public ThirdAccountBindInfo createFromParcel(Parcel in) {
            // This class's loader is handed to readBundle so it can unparcel any non-framework
            // values in the bundle.
            return new ThirdAccountBindInfo(in.readBundle(ThirdAccountBindInfo.class.getClassLoader()));
        }

        @Override
        public ThirdAccountBindInfo[] newArray(int size) {
            return new ThirdAccountBindInfo[size];
        }
    };
}
