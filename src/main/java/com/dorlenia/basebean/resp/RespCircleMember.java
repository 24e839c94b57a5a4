/*
 * Holds one circle member's profile and social counters as plain fields, with getters and setters
 * that store and return values unchanged. It implements Serializable and contains only Strings and
 * primitives, so an instance can be written with Java serialization. Without a declared
 * serialVersionUID, adding or removing a field changes the derived id, and older serialized copies
 * then fail to load.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

public class RespCircleMember implements Serializable {

    private String id;
    private String group_id;
    private String uid;
    private String point;
    private String profile_image;
    private String nickname;
    /**
     * fan_status, isFollow and following are three separate fields with no code linking them, so
     * setting one leaves the others unchanged.
     */
    private int fan_status;
    /**
     * count_fans and fansCount are both Strings and are set independently; reading one gives
     * nothing from a value put in the other.
     */
    private String count_fans;
    /**
     * These counts are Strings while praiseNum is an int, so they need parsing before sums or
     * comparisons, and Integer.parseInt throws NumberFormatException on null.
     */
    private String content_count;
    private String share_count;
    /**
     * level, isFollow, user_type, is_official and praiseNum read as 0 when never set, the same as
     * an explicit 0.
     */
    private int level;
    private int isFollow;
    private String fansCount;
    private boolean following;
    private String title;
    private int user_type;
    private int is_official;
    private int praiseNum;

    public String getContent_count() {
        return content_count;
    }

    public String getCount_fans() {
        return count_fans;
    }

    public int getFan_status() {
        return fan_status;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getId() {
        return id;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIs_official() {
        return is_official;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPoint() {
        return point;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getShare_count() {
        return share_count;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public int getUser_type() {
        return user_type;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setContent_count(String content_count) {
        this.content_count = content_count;
    }

    public void setCount_fans(String count_fans) {
        this.count_fans = count_fans;
    }

    public void setFan_status(int fan_status) {
        this.fan_status = fan_status;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    @Override
    public String toString() {
        // Labelled CircleMemberData. It omits content_count, share_count, following and title, so
        // those never appear in logged output.
        return "CircleMemberData{" +
                "id='" + id + '\'' +
                ", group_id='" + group_id + '\'' +
                ", uid='" + uid + '\'' +
                ", point='" + point + '\'' +
                ", profile_image='" + profile_image + '\'' +
                ", nickname='" + nickname + '\'' +
                ", fan_status=" + fan_status +
                ", count_fans='" + count_fans + '\'' +
                ", level=" + level +
                ", isFollow=" + isFollow +
                ", fansCount='" + fansCount + '\'' +
                ", user_type=" + user_type +
                ", is_official=" + is_official +
                ", praiseNum=" + praiseNum +
                '}';
    }
}
