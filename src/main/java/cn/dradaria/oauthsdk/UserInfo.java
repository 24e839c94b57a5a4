/*
 * Mutable Parcelable holder for a user's open profile. All eight fields are optional strings and
 * may stay null. writeToParcel and CREATOR move them across processes in one fixed order, which
 * both sides must keep in step.
 */
package cn.dradaria.oauthsdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user's open profile.
 */
public class UserInfo implements Parcelable {
    private String openId;
    private String nickName;
    private String avatar;
    private String gender;
    private String location;
    private String birthday;
    private String email;
    private String mobile;

    /**
     * The empty constructor lets CREATOR build the object first and then fill its fields straight
     * from the parcel.
     */
    public UserInfo() {
    }

    public String getOpenId() { return openId; }
    public void setOpenId(String openId) { this.openId = openId; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // The field order written here (openId through mobile) is the exact order createFromParcel
        // reads back. Adding, removing or reordering a field means changing both methods together,
        // or every later value lands in the wrong field.
        p.writeString(openId);
        p.writeString(nickName);
        p.writeString(avatar);
        p.writeString(gender);
        p.writeString(location);
        p.writeString(birthday);
        p.writeString(email);
        p.writeString(mobile);
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel p) {
            // Each readString fills the field at the same position as its writeString; a null
            // written on the other side comes back as null.
            UserInfo info = new UserInfo();
            info.openId = p.readString();
            info.nickName = p.readString();
            info.avatar = p.readString();
            info.gender = p.readString();
            info.location = p.readString();
            info.birthday = p.readString();
            info.email = p.readString();
            info.mobile = p.readString();
            return info;
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
