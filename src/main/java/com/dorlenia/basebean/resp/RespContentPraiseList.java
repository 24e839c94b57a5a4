/*
 * Holds one user entry in a praise list: profile and cover images, nickname, description, gender,
 * level, uid, fan and praise counts, a follow flag, user type and score, each with a plain getter
 * and setter. The counts and the score are strings, while level and user_type are ints, so each
 * must be compared in its own type.
 */
package com.dorlenia.basebean.resp;

public class RespContentPraiseList {

    private String profile_image;
    private String nickname;
    private String description;
    private String gender;
    private int level;
    private String uid;
    private String fansNum;
    /**
     * Its accessors are isIsFollow and setIsFollow, so tools that infer bean properties from
     * method names see a property named isFollow rather than follow. It reads false when unset.
     */
    private boolean isFollow;
    private String praiseNum;
    private int user_type;
    /**
     * score is a String here, whereas RespContentPraise and RespCommentInfo store score as an int.
     */
    private String score;
    private String cover_image;

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }
}
