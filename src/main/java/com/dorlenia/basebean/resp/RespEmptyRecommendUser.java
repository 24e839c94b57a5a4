/*
 * Holds one recommended user's profile and relation data as plain fields with getters and setters,
 * with no checks or derived values. Some facts sit under two names. The official flag (isOfficial
 * and is_official) and the VIP flag (isVip and is_vip) are separate fields, so writing one never
 * changes the other. The fan count, by contrast, has two getter and setter pairs that share the
 * single fansCount field. All flags are ints except is_creator, which is a boolean. Unset ints
 * read as 0 and unset Strings as null.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

public class RespEmptyRecommendUser implements Serializable {

    private String birthday;
    private String cover_image;
    private String description;
    /**
     * This is separate from is_official further down. getIsOfficial and setIsOfficial use this
     * field, while getIs_official and setIs_official use the other, so a caller must read
     * whichever one the data actually filled.
     */
    private int isOfficial;
    private int is_block;
    private String score;
    private int user_type;
    private int level;
    private String system_id;
    private String level_status;
    /**
     * Both getFans_count and getFansCount read this field, and both setters write it, so either
     * spelling reaches the same value. The String field fans is separate and is never derived from
     * this count.
     */
    private int fansCount;
    private int praiseNum;
    private String tag_name;
    private String id;
    private int is_visitor;
    private int gender;
    private String nickname;
    private String profile_image;
    /**
     * This is distinct from isVip on the next line, because setIs_vip and setIsVip each write only
     * their own field. For example, after setIsVip(1) on a new instance, getIsVip() returns 1
     * while getIs_vip() still returns 0.
     */
    private int is_vip;
    private int isVip;
    private int is_official;
    private String fans;
    private boolean is_creator;
    private String title;
    private String fans_uid;
    private int isFollow;
    private String uid;
    private int relation_type;

    public String getBirthday() {
        return birthday;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getDescription() {
        return description;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    /**
     * Exposes is_block under a camelCase name, and setIsBlock writes the same field.
     */
    public int getIsBlock() {
        return is_block;
    }

    public String getScore() {
        return score;
    }

    public int getLevel() {
        return level;
    }

    public String getSystem_id() {
        return system_id;
    }

    public String getLevel_status() {
        return level_status;
    }

    /**
     * Alias of getFansCount; both return fansCount.
     */
    public int getFans_count() {
        return fansCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getId() {
        return id;
    }

    public int getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIs_official() {
        return is_official;
    }

    public String getFans() {
        return fans;
    }

    /**
     * Follows the boolean getter pattern of "is" plus the field name, which is why the prefix
     * appears twice.
     */
    public boolean isIs_creator() {
        return is_creator;
    }

    public String getTitle() {
        return title;
    }

    public String getFans_uid() {
        return fans_uid;
    }

    public int getRelation_type() {
        return relation_type;
    }

    //游客标记 1，表示为游客
    public int getIs_visitor() {
        return is_visitor;
    }

    //1 vip 0 非vip
    public int getIs_vip() {
        return is_vip;
    }

    public String getUid() {
        return uid;
    }

    public int getUser_type() {
        return user_type;
    }

    /**
     * Alias of setFansCount, so whichever of the two setters runs last decides the stored count.
     */
    public void setFans_count(int fans_count) {
        this.fansCount = fans_count;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
    }

    public void setIs_creator(boolean is_creator) {
        this.is_creator = is_creator;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setIsBlock(int is_block) {
        this.is_block = is_block;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRelation_type(int relation_type) {
        this.relation_type = relation_type;
    }

    public void setLevel_status(String level_status) {
        this.level_status = level_status;
    }

    public void setSystem_id(String system_id) {
        this.system_id = system_id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setFans_uid(String fans_uid) {
        this.fans_uid = fans_uid;
    }

    public void setIs_visitor(int is_visitor) {
        this.is_visitor = is_visitor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    @Override
    public String toString() {
        // Concatenates every field into one line. String values are wrapped in single quotes, so a
        // null nickname prints as nickname='null' and uid "42" prints as uid='42'. Int and boolean
        // fields print bare. Both members of each duplicate flag pair (isOfficial/is_official and
        // isVip/is_vip) appear, so a mismatch between them shows up in the output.
        return "ChatUserInfoBean{" +
                "uid='" + uid + '\'' +
                ", gender=" + gender +
                ", nickname='" + nickname + '\'' +
                ", profile_image='" + profile_image + '\'' +
                ", cover_image='" + cover_image + '\'' +
                ", description='" + description + '\'' +
                ", isOfficial=" + isOfficial +
                ", isBlock=" + is_block +
                ", score='" + score + '\'' +
                ", user_type=" + user_type +
                ", level=" + level +
                ", birthday='" + birthday + '\'' +
                ", system_id='" + system_id + '\'' +
                ", level_status='" + level_status + '\'' +
                ", fansCount=" + fansCount +
                ", tag_name='" + tag_name + '\'' +
                ", isFollow=" + isFollow +
                ", praiseNum=" + praiseNum +
                ", id='" + id + '\'' +
                ", is_visitor=" + is_visitor +
                ", is_vip=" + is_vip +
                ", isVip=" + isVip +
                ", fans='" + fans + '\'' +
                ", is_creator=" + is_creator +
                ", is_official=" + is_official +
                ", title='" + title + '\'' +
                ", fans_uid='" + fans_uid + '\'' +
                ", relation_type=" + relation_type +
                '}';
    }
}
