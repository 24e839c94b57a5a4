/*
 * Holds a uid, nickname and profile_image for an author; the image is read and written through
 * getProfile_name and setProfile_name, whose names differ from the field.
 */
package com.dorlenia.basebean.resp;

/**
 * 文章的作者
 */

public class RespChatWorksAuthor {

    private String uid;
    private String nickname;
    private String profile_image;

    public String getNickname() {
        return nickname;
    }

    public String getProfile_name() {
        return profile_image;
    }

    public String getUid() {
        return uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProfile_name(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
