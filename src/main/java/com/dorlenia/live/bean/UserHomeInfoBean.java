/*
 * Holds a user's profile and account data as one serializable object: counters and display text as
 * strings, most flags and numbers as ints, lists of strings, and a nested PointsBean with an
 * action type and data. It only stores and returns values; nothing is parsed, checked or derived.
 * The follow flag has two getters and two setters over one field, and toString prints a subset of
 * the fields.
 */
package com.dorlenia.live.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Unset fields keep Java defaults: int fields read 0, booleans false, and strings, lists and
 * points null, so callers must null-check before using them.
 */
public class UserHomeInfoBean implements Serializable {

    /**
     * Read by both getIsFollow() and isFollow(), and written by both setFollow() and
     * setIsFollow(); all four touch this one field.
     */
    private int isFollow;
    /**
     * Counts such as fans, follows, praises and join days are strings, so arithmetic needs a parse
     * that this class never does.
     */
    private String fansCount;
    private String followCount;
    private String praiseCount;
    /**
     * Declared as ArrayList, so setTagName accepts only an ArrayList, while getTagName widens it
     * to List.
     */
    private ArrayList<String> tagName;
    private String nickname;
    private String joinCountDays;
    private String description;
    private String profile_image;
    private String cover_image;


    /**
     * These flags and counts are ints whose codes are not interpreted here; unset ones read 0.
     */
    private int isVip;
    private int vipExpired;
    private int isExpiredVip;
    private int uid;
    /**
     * Plain string fields; toString prints token, mobile and email exactly as stored.
     */
    private String token;
    private String mobile;
    private String email;
    private String birthday;
    private String location;
    private String province;
    private String city;
    private int gender;
    private int area_code;
    /**
     * The getter returns this same list object, so edits made through it change the bean.
     */
    private List<String> subAccountList;//子账户列表
    private int level;
    private int user_type;
    private int vipExpiredDays;
    private int vipLeftDays;
    private int isPlatform;
    private int isAdmin;

    /**
     * Unlike tagName, this list is typed as List in the field, getter and setter, so any List
     * implementation can be set.
     */
    private List<String> title_name;//身份标识
    /**
     * is_default_image is an int but is_default_name is a String, so each must be compared using
     * its own type.
     */
    private int is_default_image;
    private String is_default_name;
    private int published_label;
    private boolean can_add_product;
    private boolean can_add_outside;
    private String created_at;
    private String red_spot;
    /**
     * isBlock is an int while is_del is a String; neither appears in toString.
     */
    private int isBlock;
    private String is_del;
    /**
     * May be null; getPoints returns the stored PointsBean itself.
     */
    private PointsBean points;

    /**
     * Static nested, unlike LiveBean.Pull, so it can be created without an enclosing
     * UserHomeInfoBean and serializes on its own.
     */
    public static class PointsBean implements Serializable {

        private String actionType;
        private String actionData;

        public String getActionData() {
            return actionData;
        }

        public String getActionType() {
            return actionType;
        }

        public void setActionData(String actionData) {
            this.actionData = actionData;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }
    }
    public int getArea_code() {
        return area_code;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getFansCount() {
        return fansCount;
    }

    /**
     * Reads feed_count, which is declared further down; field order does not matter inside method
     * bodies.
     */
    public String getFeed_count() {
        return feed_count;
    }

    public String getFollowCount() {
        return followCount;
    }

    public int getGender() {
        return gender;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getIsBlock() {
        return isBlock;
    }

    public int getIsExpiredVip() {
        return isExpiredVip;
    }

    public int getIsFollow() {
        return isFollow;
    }


    public int getIsPlatform() {
        return isPlatform;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIs_default_image() {
        return is_default_image;
    }

    public String getIs_default_name() {
        return is_default_name;
    }

    public String getIs_del() {
        return is_del;
    }

    public String getJoinCountDays() {
        return joinCountDays;
    }

    public int getLevel() {
        return level;
    }

    public String getLocation() {
        return location;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public PointsBean getPoints() {
        return points;
    }

    /**
     * Likewise reads posts_count, which is declared further down.
     */
    public String getPosts_count() {
        return posts_count;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getProvince() {
        return province;
    }

    public int getPublished_label() {
        return published_label;
    }

    public String getRed_spot() {
        return red_spot;
    }

    public List<String> getSubAccountList() {
        return subAccountList;
    }

    /**
     * Returns the stored ArrayList typed as List; it is not copied, so edits made through it
     * change this bean.
     */
    public List<String> getTagName() {
        return tagName;
    }

    public List<String> getTitle_name() {
        return title_name;
    }

    public String getToken() {
        return token;
    }

    public int getUid() {
        return uid;
    }

    public int getUser_type() {
        return user_type;
    }

    public int getVipExpired() {
        return vipExpired;
    }

    public int getVipExpiredDays() {
        return vipExpiredDays;
    }

    public int getVipLeftDays() {
        return vipLeftDays;
    }

    public boolean isCan_add_outside() {
        return can_add_outside;
    }

    public boolean isCan_add_product() {
        return can_add_product;
    }

    /**
     * Ordinary instance fields despite being declared after most accessors; neither is printed by
     * toString.
     */
    private String feed_count;
    private String posts_count;


    /**
     * Second getter for the same isFollow field; it returns the int rather than a boolean despite
     * the is prefix.
     */
    public int isFollow() {
        return isFollow;
    }

    public void setArea_code(int area_code) {
        this.area_code = area_code;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCan_add_outside(boolean can_add_outside) {
        this.can_add_outside = can_add_outside;
    }

    public void setCan_add_product(boolean can_add_product) {
        this.can_add_product = can_add_product;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setFeed_count(String feed_count) {
        this.feed_count = feed_count;
    }

    /**
     * Same effect as setIsFollow: both assign isFollow.
     */
    public void setFollow(int follow) {
        isFollow = follow;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsBlock(int isBlock) {
        this.isBlock = isBlock;
    }

    public void setIsExpiredVip(int isExpiredVip) {
        this.isExpiredVip = isExpiredVip;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsPlatform(int isPlatform) {
        this.isPlatform = isPlatform;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setIs_default_image(int is_default_image) {
        this.is_default_image = is_default_image;
    }

    public void setIs_default_name(String is_default_name) {
        this.is_default_name = is_default_name;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public void setJoinCountDays(String joinCountDays) {
        this.joinCountDays = joinCountDays;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPoints(PointsBean points) {
        this.points = points;
    }

    public void setPosts_count(String posts_count) {
        this.posts_count = posts_count;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPublished_label(int published_label) {
        this.published_label = published_label;
    }

    public void setRed_spot(String red_spot) {
        this.red_spot = red_spot;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes show through
     * getSubAccountList.
     */
    public void setSubAccountList(List<String> subAccountList) {
        this.subAccountList = subAccountList;
    }

    /**
     * Takes an ArrayList to match the field, so a plain List from getTagName cannot be passed back
     * without a cast or copy.
     */
    public void setTagName(ArrayList<String> tagName) {
        this.tagName = tagName;
    }
    public void setTitle_name(List<String> title_name) {
        this.title_name = title_name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setVipExpired(int vipExpired) {
        this.vipExpired = vipExpired;
    }

    public void setVipExpiredDays(int vipExpiredDays) {
        this.vipExpiredDays = vipExpiredDays;
    }

    public void setVipLeftDays(int vipLeftDays) {
        this.vipLeftDays = vipLeftDays;
    }

    /**
     * Prints 36 fields in a fixed order; created_at, red_spot, isBlock, is_del, points, feed_count
     * and posts_count are left out. Strings are quoted except is_default_name, and lists print
     * through their own toString, showing null when unset.
     */
    @Override
    public String toString() {
        return "UserHomeInfoBean{" +
                "fansCount='" + fansCount + '\'' +
                ", followCount='" + followCount + '\'' +
                ", praiseCount='" + praiseCount + '\'' +
                ", tagName=" + tagName +
                ", nickname='" + nickname + '\'' +
                ", joinCountDays='" + joinCountDays + '\'' +
                ", description='" + description + '\'' +
                ", profile_image='" + profile_image + '\'' +
                ", cover_image='" + cover_image + '\'' +
                ", isVip=" + isVip +
                ", vipExpired=" + vipExpired +
                ", isExpiredVip=" + isExpiredVip +
                ", uid=" + uid +
                ", token='" + token + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", birthday='" + birthday + '\'' +
                ", location='" + location + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", gender=" + gender +
                ", area_code=" + area_code +
                ", subAccountList=" + subAccountList +
                ", level=" + level +
                ", user_type=" + user_type +
                ", vipExpiredDays=" + vipExpiredDays +
                ", vipLeftDays=" + vipLeftDays +
                ", isPlatform=" + isPlatform +
                ", isAdmin=" + isAdmin +
                ", isFollow=" + isFollow +
                ", published_label=" + published_label +
                ", can_add_product=" + can_add_product +
                ", can_add_outside=" + can_add_outside +
                ", title_name=" + title_name +
                ", is_default_image=" + is_default_image +
                ", is_default_name=" + is_default_name +
                '}';
    }
}
