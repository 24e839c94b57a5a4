/*
 * Carries one user record as plain fields, each with a getter that returns it and a setter that
 * overwrites it, with no validation or conversion.
 */
package com.dorlenia.basebean.resp;

public class RespWriteInvited {
    private String id;
    private String system_id;
    private String uid;
    private String nickname;
    /**
     * The birthday is held as text with no date parsing, so any format passes through unchanged.
     */
    private String birthday;
    private String profile_image;
    private String cover_image;
    /**
     * An int that defaults to 0 when unset, while level_status next to it is free text with no
     * link to this number.
     */
    private int level;
    private String level_status;
    /**
     * score and fans are Strings, so nothing here parses them or keeps them non-negative.
     */
    private String score;
    private String fans;
    /**
     * With the accessors isIs_vip and setIs_vip, JavaBean introspection sees a property named
     * is_vip. is_creator follows the same pattern, and both default to false.
     */
    private boolean is_vip;
    private boolean is_creator;
    private String user_type;
    /**
     * Unlike is_vip and is_creator, this is a String rather than a boolean, so any text is
     * accepted and callers must interpret it.
     */
    private String is_visitor;

    public String getBirthday() {
        return birthday;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getFans() {
        return fans;
    }

    public String getId() {
        return id;
    }

    public String getIs_visitor() {
        return is_visitor;
    }

    public int getLevel() {
        return level;
    }

    public String getLevel_status() {
        return level_status;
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

    public String getSystem_id() {
        return system_id;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_type() {
        return user_type;
    }

    public boolean isIs_creator() {
        return is_creator;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_creator(boolean is_creator) {
        this.is_creator = is_creator;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public void setIs_visitor(String is_visitor) {
        this.is_visitor = is_visitor;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevel_status(String level_status) {
        this.level_status = level_status;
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

    public void setSystem_id(String system_id) {
        this.system_id = system_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
