/*
 * Carries a recommended group between Android components as a Parcel. The only declared
 * constructor takes a Parcel, so new instances come from CREATOR or from a Parcel passed in
 * directly. writeToParcel writes five strings and then is_join as an int, and the constructor
 * reads them back in that same order.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class RespRecommendGroup implements Parcelable {
    private String content_id;
    private String cover;
    private String title;
    private String intro;
    private String users_count;
    private int is_join;

    /**
     * Reads content_id, cover, title, intro, users_count, then is_join. A Parcel has no field
     * names, so this order must match writeToParcel; changing one side alone mixes up the values.
     */
    public RespRecommendGroup(Parcel in) {
        content_id = in.readString();
        cover = in.readString();
        title = in.readString();
        intro = in.readString();
        users_count = in.readString();
        is_join = in.readInt();
    }

    public String getContent_id() {
        return content_id;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public int getIs_join() {
        return is_join;
    }

    public String getTitle() {
        return title;
    }

    public String getUsers_count() {
        return users_count;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsers_count(String users_count) {
        this.users_count = users_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content_id);
        dest.writeString(cover);
        dest.writeString(title);
        dest.writeString(intro);
        dest.writeString(users_count);
        dest.writeInt(is_join);
    }

    /**
     * Android finds this field by the name CREATOR to rebuild groups from a Parcel and to allocate
     * RespRecommendGroup arrays of a given size.
     */
    public static final Creator<RespRecommendGroup> CREATOR = new Creator<RespRecommendGroup>() {
        @Override
        public RespRecommendGroup createFromParcel(Parcel in) {
            return new RespRecommendGroup(in);
        }

        @Override
        public RespRecommendGroup[] newArray(int size) {
            return new RespRecommendGroup[size];
        }
    };
}
