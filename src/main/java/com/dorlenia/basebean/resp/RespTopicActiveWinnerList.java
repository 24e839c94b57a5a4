/*
 * Holds a single winner's uid, nickname and profile_image strings, each behind a plain getter and
 * setter; the class is Serializable, so Java serialization can write it.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * A winner of an activity.
 */
public class RespTopicActiveWinnerList implements Serializable {
    private String uid;
    private String nickname;
    private String profile_image;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }
}
