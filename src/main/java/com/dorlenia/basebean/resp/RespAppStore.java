/*
 * Holds ten strings describing an app listing and passes them between Android components as a
 * Parcelable. writeToParcel writes the fields in one fixed order. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order. A Parcel carries no field names, so these
 * two sequences are the whole format. The getters and setters only store and return values;
 * FileSize and CreateTime stay strings with no numeric or date form.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class RespAppStore implements Parcelable {

    private String PackageName;
    private String VersionName;
    private String SoftName;
    private String FileSize;
    private String DownloadUrl;
    private String Summary;
    private String MarketName;
    private String Icon;
    private String MarketFileUrl;
    private String CreateTime;

    /**
     * This is the only constructor, so new RespAppStore() does not compile and every instance
     * comes from a Parcel. The reads must mirror writeToParcel exactly. For example, adding a
     * write after VersionName without a matching read here would put that value into SoftName and
     * shift every later field by one. Null strings round-trip as null through writeString and
     * readString.
     */
    public RespAppStore(Parcel in) {
        PackageName = in.readString();
        VersionName = in.readString();
        SoftName = in.readString();
        FileSize = in.readString();
        DownloadUrl = in.readString();
        Summary = in.readString();
        MarketName = in.readString();
        Icon = in.readString();
        MarketFileUrl = in.readString();
        CreateTime = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding instances, so
     * renaming or removing it breaks unparceling.
     */
    public static final Creator<RespAppStore> CREATOR = new Creator<RespAppStore>() {
        @Override
        public RespAppStore createFromParcel(Parcel in) {
            return new RespAppStore(in);
        }

        @Override
        public RespAppStore[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new RespAppStore[size];
        }
    };

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public String getFileSize() {
        return FileSize;
    }

    public String getIcon() {
        return Icon;
    }

    public String getMarketFileUrl() {
        return MarketFileUrl;
    }

    public String getMarketName() {
        return MarketName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getSoftName() {
        return SoftName;
    }

    public String getSummary() {
        return Summary;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public void setMarketFileUrl(String marketFileUrl) {
        MarketFileUrl = marketFileUrl;
    }

    public void setMarketName(String marketName) {
        MarketName = marketName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public void setSoftName(String softName) {
        SoftName = softName;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors. That holds here because
        // only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the constructor's reads, since a reordering on either side
        // alone silently swaps values.
        dest.writeString(PackageName);
        dest.writeString(VersionName);
        dest.writeString(SoftName);
        dest.writeString(FileSize);
        dest.writeString(DownloadUrl);
        dest.writeString(Summary);
        dest.writeString(MarketName);
        dest.writeString(Icon);
        dest.writeString(MarketFileUrl);
        dest.writeString(CreateTime);
    }
}
