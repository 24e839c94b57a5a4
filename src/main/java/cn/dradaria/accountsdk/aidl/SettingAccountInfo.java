/*
 * Carries an account's login state, nickname, avatar and red-point badge count between processes
 * as a Parcelable, plus a Bundle for extra String or Parcelable values stored under keys the
 * caller chooses. The constructor sets the fixed fields and nothing changes them afterwards; only
 * the Bundle grows, through the put methods. writeToParcel and the Parcel constructor must use the
 * same field order, and CREATOR relies on that order to rebuild an instance on the receiving side.
 */
package cn.dradaria.accountsdk.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class SettingAccountInfo implements Parcelable {
    private boolean mIsLogin;
    private String mNickName;
    private String mAvatar;
    private boolean mIsShowRedPoint;
    private int mRedPointCount;
    /**
     * Starts as an empty Bundle so the put methods work on a newly constructed object; on the
     * parcel path it is replaced by whatever readBundle returns.
     */
    private Bundle mBundle = new Bundle();

    public SettingAccountInfo(boolean isLogin, String nickName, String avatar, boolean isShowRedPoint, int pointCount) {
        this.mIsLogin = isLogin;
        this.mNickName = nickName;
        this.mAvatar = avatar;
        this.mIsShowRedPoint = isShowRedPoint;
        this.mRedPointCount = pointCount;
    }

    public boolean isLogin() {
        return mIsLogin;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public boolean isShowRedPoint() {
        return mIsShowRedPoint;
    }

    public int getRedPointCount() {
        return mRedPointCount;
    }

    public void putParcelable(String key, Parcelable obj) {
        mBundle.putParcelable(key, obj);
    }

    public Parcelable getParcelable(String key) {

        return mBundle.getParcelable(key);
    }

    public void putString(String key, String value) {
        mBundle.putString(key, value);
    }

    public String getString(String key) {

        return mBundle.getString(key);
    }

    @Override
    public String toString() {

        return "SettingAccountInfo{" +
                "mIsLogin=" + mIsLogin +
                ", mNickName='" + mNickName + '\'' +
                ", mAvatar='" + mAvatar + '\'' +
                ", mIsShowRedPoint=" + mIsShowRedPoint +
                ", mRedPointCount=" + mRedPointCount +
                ", mBundle=" + mBundle +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 for true and 0 for false, and the reader treats
        // any nonzero byte as true. The order is login, nickname, avatar, red-point flag, count,
        // bundle.
        dest.writeByte(this.mIsLogin ? (byte) 1 : (byte) 0);
        dest.writeString(this.mNickName);
        dest.writeString(this.mAvatar);
        dest.writeByte(this.mIsShowRedPoint ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mRedPointCount);
        dest.writeBundle(this.mBundle);
    }

    public SettingAccountInfo(Parcel in) {
        this.mIsLogin = in.readByte() != 0;
        this.mNickName = in.readString();
        this.mAvatar = in.readString();
        this.mIsShowRedPoint = in.readByte() != 0;
        this.mRedPointCount = in.readInt();
        // The class's own loader is passed so Parcelable values stored in the bundle can be
        // resolved when it is unpacked.
        this.mBundle = in.readBundle(SettingAccountInfo.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray only allocates an array of
     * the requested size.
     */
    public static final Parcelable.Creator<SettingAccountInfo> CREATOR = new Parcelable.Creator<SettingAccountInfo>() {
        @Override
        public SettingAccountInfo createFromParcel(Parcel source) {
            return new SettingAccountInfo(source);
        }

        @Override
        public SettingAccountInfo[] newArray(int size) {
            return new SettingAccountInfo[size];
        }
    };
}
