/*
 * Holds one recommended user as an id, a nickname, a profile image, a fan count in two string
 * forms, and a follow flag.
 */
package com.dorlenia.basebean.bean;

public class RespRecommendFriend {
    private String uid;
    private String nickname;
    private String profile_image;
    /**
     * The count is kept as a String, so any numeric comparison needs parsing. fans_count_txt holds
     * a separate text form, and the setters never derive one from the other.
     */
    private String fans_count;
    private String fans_count_txt;
    private boolean isFollow;

    public String getFans_count() {
        return fans_count;
    }

    public String getFans_count_txt() {
        return fans_count_txt;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getUid() {
        return uid;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }

    public void setFans_count_txt(String fans_count_txt) {
        this.fans_count_txt = fans_count_txt;
    }

    /**
     * Sets the field isFollow, which is read back through isFollow() and starts false.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
