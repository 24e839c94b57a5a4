/*
 * Carries a recommended user between Android components as a Parcel, with a plain getter and
 * setter for each of its ten fields. The Parcel constructor and writeToParcel keep one order: nine
 * strings from uid to tag_name, then is_follow as an int. The only declared constructor takes a
 * Parcel, so new instances come from CREATOR.createFromParcel.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description :推荐的热门用户类
 */

public class RespRecommendUser implements Parcelable {
    private String uid;
    private String score; //积分
    private String nickname;
    private String birthday;
    private String system_id;
    private String cover_image;
    private String profile_image;
    private String level_status;
    private String tag_name; //微Tag
    /**
     * The only int field, written and read last; unset, it goes through the parcel as 0.
     */
    private int is_follow;

    /**
     * Reading order must match writeToParcel exactly; moving the nickname read ahead of the score
     * read here alone would swap those two values after a round trip.
     */
    public RespRecommendUser(Parcel in) {
        uid = in.readString();
        score = in.readString();
        nickname = in.readString();
        birthday = in.readString();
        system_id = in.readString();
        cover_image = in.readString();
        profile_image = in.readString();
        level_status = in.readString();
        tag_name = in.readString();
        is_follow = in.readInt();
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCover_image() {
        return cover_image;
    }

    public int getIs_follow() {
        return is_follow;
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

    public String getTag_name() {
        return tag_name;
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

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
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

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * No field holds a file descriptor, so no special contents flag is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(score);
        dest.writeString(nickname);
        dest.writeString(birthday);
        dest.writeString(system_id);
        dest.writeString(cover_image);
        dest.writeString(profile_image);
        dest.writeString(level_status);
        dest.writeString(tag_name);
        dest.writeInt(is_follow);
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild users from a Parcel; newArray
     * allocates a RespRecommendUser[] of the requested size.
     */
    public static final Creator<RespRecommendUser> CREATOR = new Creator<RespRecommendUser>() {
        @Override
        public RespRecommendUser createFromParcel(Parcel in) {
            return new RespRecommendUser(in);
        }

        @Override
        public RespRecommendUser[] newArray(int size) {
            return new RespRecommendUser[size];
        }
    };
}
