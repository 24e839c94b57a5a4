/*
 * A mutable holder of one user's profile, with a getter and setter per field and no logic.
 * Displayed counts (fans, follows, praise, feeds, posts, days joined) are strings. Type, level,
 * gender and the follow, block and product flags are ints that start at 0. The follow flag has two
 * getters and two setters.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile as the user centre shows it: names, pictures, counts, relation to the viewer.
 */
public class RespGetUserInfo implements Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing
     * or retyping a field makes previously serialized copies fail to deserialize.
     */
    private String uid;
    private String nickname;
    /**
     * new_nickname and nickname_status are separate from nickname; nothing here links them, so
     * setting one never changes the others.
     */
    private String new_nickname;
    private int nickname_status;
    /**
     * Held as a String rather than a boolean, as are close_chat and is_del.
     */
    private String is_default_name;
    private String profile_image;
    private String cover_image;
    /**
     * Lists are stored by reference, so later changes to the caller's list show here. The value
     * may be null.
     */
    private List<String> title_name;
    /**
     * No range check: any int passed to these setters is kept as is.
     */
    private int user_type;
    private int level;
    private int gender;
    private String birthday;
    private String description;
    private String location;
    private String ip_location;
    private String mobile;
    private String email;
    /**
     * These counts are text, so arithmetic needs parsing first, and parsing fails on non-numeric
     * values.
     */
    private String fansCount;
    private String followCount;
    private String praiseCount;
    private String feed_count;
    private String posts_count;
    private String joinCountDays;
    /**
     * Serializing this object also serializes show_medal, so a non-null medal must be of a
     * serializable type or writeObject throws NotSerializableException.
     */
    private RespMedal show_medal;
    /**
     * Read by isFollow and getIsFollow and written by setIs_follow and setFollow; all four use
     * this one field.
     */
    private int is_follow;
    private int isBlock;
    private int has_product;
    private String close_chat;
    private String kick_desc;
    private String invite_act_url;
    private String is_del;
    private List<String> my_power;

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

    public String getNew_nickname() {
        return new_nickname;
    }

    public void setNew_nickname(String new_nickname) {
        this.new_nickname = new_nickname;
    }

    public int getNickname_status() {
        return nickname_status;
    }

    public void setNickname_status(int nickname_status) {
        this.nickname_status = nickname_status;
    }

    public String getIs_default_name() {
        return is_default_name;
    }

    public void setIs_default_name(String is_default_name) {
        this.is_default_name = is_default_name;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public List<String> getTitle_name() {
        return title_name;
    }

    public void setTitle_name(List<String> title_name) {
        this.title_name = title_name;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIp_location() {
        return ip_location;
    }

    public void setIp_location(String ip_location) {
        this.ip_location = ip_location;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getFeed_count() {
        return feed_count;
    }

    public void setFeed_count(String feed_count) {
        this.feed_count = feed_count;
    }

    public String getPosts_count() {
        return posts_count;
    }

    public void setPosts_count(String posts_count) {
        this.posts_count = posts_count;
    }

    public String getJoinCountDays() {
        return joinCountDays;
    }

    public void setJoinCountDays(String joinCountDays) {
        this.joinCountDays = joinCountDays;
    }

    public RespMedal getShow_medal() {
        return show_medal;
    }

    public void setShow_medal(RespMedal show_medal) {
        this.show_medal = show_medal;
    }

    /**
     * Returns the int itself despite the "is" prefix, so callers compare it with a number rather
     * than using it as a condition.
     */
    public int isFollow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(int isBlock) {
        this.isBlock = isBlock;
    }

    public int getHas_product() {
        return has_product;
    }

    public void setHas_product(int has_product) {
        this.has_product = has_product;
    }

    public String getClose_chat() {
        return close_chat;
    }

    public void setClose_chat(String close_chat) {
        this.close_chat = close_chat;
    }

    public String getKick_desc() {
        return kick_desc;
    }

    public void setKick_desc(String kick_desc) {
        this.kick_desc = kick_desc;
    }

    public String getInvite_act_url() {
        return invite_act_url;
    }

    public void setInvite_act_url(String invite_act_url) {
        this.invite_act_url = invite_act_url;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    /**
     * The list is returned by reference, so changing it changes this object.
     */
    public List<String> getMy_power() {
        return my_power;
    }

    public void setMy_power(List<String> my_power) {
        this.my_power = my_power;
    }

    /**
     * Returns the same value as isFollow.
     */
    public int getIsFollow() {
        return is_follow;
    }

    /**
     * Has the same effect as setIs_follow.
     */
    public void setFollow(int is_follow) {
        this.is_follow = is_follow;
    }
}
