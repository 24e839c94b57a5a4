/*
 * Holds one person record as ten private fields with plain getters and setters, and implements
 * chinese() from CN by returning the nickname. Nothing is validated or derived: setters store
 * values as given, and unset fields stay null for strings and 0 for fans_count and level. Its
 * fields match RespPersonList.ListBean plus friend_id.
 */
package com.norberex.reuse.share.bean;

import com.dorlenia.common.cn.CN;

public class RespPerson implements CN {
    private String chart;
    private int fans_count;
    private String friend_id;
    /**
     * is_official, score and user_type are strings rather than numbers, so comparing them needs
     * equals, not ==.
     */
    private String is_official;
    private int level;
    private String nickname;
    private String profile_image;
    private String score;
    private String uid;
    private String user_type;

    public String getChart() {
        return chart;
    }

    public int getFans_count() {
        return fans_count;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public String getIs_official() {
        return is_official;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Returns the same field as getNickname, so the value is null until setNickname is called and
     * follows every later change to the nickname.
     */
    @Override
    public String chinese() {
        return nickname;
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

    public String getUid() {
        return uid;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setChart(String chart) {
        this.chart = chart;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public void setIs_official(String is_official) {
        this.is_official = is_official;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
