/*
 * Holds one offered version read from a JSON object and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package cn.dradaria.upgrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A version the upgrade server offers: its code and name, what changed, where the APK is and how
 * big, and whether the upgrade is forced.
 */
public class VersionData implements Parcelable {

    private int versionCode;
    private String versionName;
    private String description;
    private String downloadUrl;
    private long apkSize;
    private boolean force;

    /**
     * The opt* getters never throw on a missing key: an absent version_code or apk_size gives 0,
     * an absent force gives false, and strings are never null.
     */
    public VersionData(JSONObject json) {
        versionCode = json.optInt("version_code");
        versionName = json.optString("version_name");
        description = json.optString("description");
        downloadUrl = json.optString("download_url");
        apkSize = json.optLong("apk_size");
        force = json.optBoolean("force");
    }

    /**
     * Fields are read in the exact order writeToParcel wrote them. Moving one read without moving
     * its write shifts every field after it.
     */
    protected VersionData(Parcel in) {
        versionCode = in.readInt();
        versionName = in.readString();
        description = in.readString();
        downloadUrl = in.readString();
        apkSize = in.readLong();
        // A boolean is stored as an int, so 1 reads back as true and 0 reads back as false.
        force = in.readInt() != 0;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /** The version name, as the upgrade screen shows it. */
    public String getVersion() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    /** The description, as the upgrade screen shows it. */
    public String getUpgradeContent() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getApkSize() {
        return apkSize;
    }

    public boolean isForce() {
        return force;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeString(description);
        dest.writeString(downloadUrl);
        dest.writeLong(apkSize);
        dest.writeInt(force ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by reflection under the exact name CREATOR, so renaming it breaks
     * unparcelling.
     */
    public static final Creator<VersionData> CREATOR = new Creator<VersionData>() {
        @Override
        public VersionData createFromParcel(Parcel in) {
            return new VersionData(in);
        }

        @Override
        public VersionData[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills in.
            return new VersionData[size];
        }
    };
}
