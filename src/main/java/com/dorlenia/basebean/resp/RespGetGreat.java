/*
 * Plain holder pairing user fields (uid, avatar, nickname) with content fields (type, master_type,
 * content_id, cover_picture, time_txt, from_txt), with getters and setters and no logic.
 */
package com.dorlenia.basebean.resp;

public class RespGetGreat {
    private String uid;
    private String avatar;
    private String nickname;

    /**
     * type and master_type are ints here. RespFocusFlow keeps fields of the same names as strings
     * and compares them with values such as "0", so moving values between the two classes needs a
     * conversion.
     */
    private int type;
    private int master_type;
    /**
     * The string fields read as null until set, while the two ints read as 0.
     */
    private String content_id;
    private String cover_picture;
    private String time_txt;
    private String from_txt;

    public String getContent_id() {
        return content_id;
    }

    public String getFrom_txt() {
        return from_txt;
    }

    public int getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCover_picture() {
        return cover_picture;
    }

    public String getNickname() {
        return nickname;
    }

    public int getMaster_type() {
        return master_type;
    }

    public String getTime_txt() {
        return time_txt;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setCover_picture(String cover_picture) {
        this.cover_picture = cover_picture;
    }

    public void setFrom_txt(String from_txt) {
        this.from_txt = from_txt;
    }

    public void setMaster_type(int master_type) {
        this.master_type = master_type;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTime_txt(String time_txt) {
        this.time_txt = time_txt;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
