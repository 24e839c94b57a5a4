/*
 * Holds one user's profile strings and lets Android pass them between components as a Parcelable.
 * All eight fields are written by writeToParcel and read back by the Parcel constructor in the
 * same order, from uid through level_status, and CREATOR sends incoming parcels to that
 * constructor. Getters and setters read and write the fields directly.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class RespOriginUserInfo implements Parcelable {

    public static final Creator<RespOriginUserInfo> CREATOR = new Creator<RespOriginUserInfo>() {
        @Override
        public RespOriginUserInfo createFromParcel(Parcel in) {
            return new RespOriginUserInfo(in);
        }

        @Override
        public RespOriginUserInfo[] newArray(int size) {
            return new RespOriginUserInfo[size];
        }
    };
    private String uid;
    /**
     * score and level_status are Strings, so numeric comparison needs parsing, and a missing value
     * crosses a parcel as null.
     */
    private String score;
    private String nickname;
    private String birthday;
    private String system_id;
    private String cover_image;
    private String profile_image;
    private String level_status;

    /**
     * The order here must mirror writeToParcel exactly; reading score before uid, for example,
     * would silently swap the two values with no error raised.
     */
    public RespOriginUserInfo(Parcel in) {
        this.uid = in.readString();
        this.score = in.readString();
        this.nickname = in.readString();
        this.birthday = in.readString();
        this.system_id = in.readString();
        this.cover_image = in.readString();
        this.profile_image = in.readString();
        this.level_status = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written into the parcel is a file descriptor.
        return 0;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getLevel_status() {
        return level_status;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getScore() {
        return score;
    }

    public String getSystem_id() {
        return system_id;
    }

    public String getUid() {
        return uid;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public void setLevel_status(String level_status) {
        this.level_status = level_status;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSystem_id(String system_id) {
        this.system_id = system_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null String is written as null and read back as null, so unset fields survive a round
        // trip unchanged.
        dest.writeString(this.uid);
        dest.writeString(this.score);
        dest.writeString(this.nickname);
        dest.writeString(this.birthday);
        dest.writeString(this.system_id);
        dest.writeString(this.cover_image);
        dest.writeString(this.profile_image);
        dest.writeString(this.level_status);
    }
}
