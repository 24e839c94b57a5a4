/*
 * Holds one comment and moves it between Android components through Parcel. writeToParcel writes
 * six strings, and the Parcel constructor reads the same six in the same order. CREATOR passes the
 * Parcel to that constructor. picture and amuse_icon are never parcelled, so a rebuilt copy has
 * both null.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 热门评论
 * */
public class RespHotComment implements Parcelable {

    private String id;//评论ID
    private String from_uid;//评论人UID
    private String user_nickname;//评论人昵称
    private String content;//评论内容
    /**
     * The setter keeps the caller's list reference rather than a copy.
     */
    private ArrayList<RespPicture> picture;//图集
    private String content_id;// id
    private String praise_num;//点赞数量

    private String amuse_icon; // 游戏名称或游戏缩写名
    /**
     * Reads id, from_uid, user_nickname, content, content_id and praise_num in the order
     * writeToParcel writes them. Parcel values carry no names, so both sides must change together.
     */
    public RespHotComment(Parcel in) {
        id = in.readString();
        from_uid = in.readString();
        user_nickname = in.readString();
        content = in.readString();
        content_id = in.readString();
        praise_num = in.readString();
    }

    public String getAmuse_icon() {
        return amuse_icon;
    }

    public void setAmuse_icon(String amuse_icon) {
        this.amuse_icon = amuse_icon;
    }

    public String getContent() {
        return content;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public String getId() {
        return id;
    }

    public ArrayList<RespPicture> getPicture() {
        return picture;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicture(ArrayList<RespPicture> picture) {
        this.picture = picture;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    /**
     * Labels the output HotCommentsBean and prints the six parcelled fields in quotes; picture and
     * amuse_icon are left out.
     */
    @Override
    public String toString() {
        return "HotCommentsBean{" +
                "id='" + id + '\'' +
                ", from_uid='" + from_uid + '\'' +
                ", user_nickname='" + user_nickname + '\'' +
                ", content='" + content + '\'' +
                ", content_id='" + content_id + '\'' +
                ", praise_num='" + praise_num + '\'' +
                '}';
    }

    /**
     * Returning 0 tells Android that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(from_uid);
        dest.writeString(user_nickname);
        dest.writeString(content);
        dest.writeString(content_id);
        dest.writeString(praise_num);
    }
    /**
     * Android looks up this public static field to rebuild instances; newArray returns an array of
     * null slots of the given size.
     */
    public static final Creator<RespHotComment> CREATOR = new Creator<RespHotComment>() {
        @Override
        public RespHotComment createFromParcel(Parcel in) {
            return new RespHotComment(in);
        }

        @Override
        public RespHotComment[] newArray(int size) {
            return new RespHotComment[size];
        }
    };
}
