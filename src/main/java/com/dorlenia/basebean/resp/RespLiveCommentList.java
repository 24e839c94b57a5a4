/*
 * Represents one chat message as a Serializable bean with private fields and accessors. The
 * official flag arrives as the int JSON key "is_official" and is exposed as a boolean by
 * isGuanFang, while its setter still takes the raw int.
 */
package com.dorlenia.basebean.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RespLiveCommentList implements Serializable {
    @SerializedName("is_official")
    private int guanFang;//是否管方

    /**
     * A long, so an unset value reads 0; this class fixes no unit for it.
     */
    private long live_time;//发言时间
    private String id;
    private String from_uid;//dorlenia_id
    private String user_nickname;//用户昵称
    private String content;//直播间聊天内容
    private String public_count;

    public String getContent() {
        return content;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public String getId() {
        return id;
    }

    public long getLive_time() {
        return live_time;
    }

    public String getPublic_count() {
        return public_count;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    /**
     * True only for the exact value 1: 1 gives true, while 0, 2 or -1 all give false.
     */
    public boolean isGuanFang() {
        return guanFang == 1;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }


    public void setGuanFang(int guanFang) {
        this.guanFang = guanFang;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLive_time(long live_time) {
        this.live_time = live_time;
    }

    public void setPublic_count(String public_count) {
        this.public_count = public_count;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }


    @Override
    public String toString() {
        // Reports guanFang as the raw int rather than the boolean, for example guanFang=1.
        return "CommentLiveBean{" +
                "guanFang=" + guanFang +
                ", live_time=" + live_time +
                ", id='" + id + '\'' +
                ", from_uid='" + from_uid + '\'' +
                ", user_nickname='" + user_nickname + '\'' +
                ", content='" + content + '\'' +
                ", public_count='" + public_count + '\'' +
                '}';
    }
}
