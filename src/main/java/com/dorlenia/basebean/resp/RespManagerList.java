/*
 * Plain data holder for one list entry carrying identifiers, display strings and three integer
 * counters, filled through setters and read back through matching getters with no validation or
 * derived values. Unset String fields stay null and unset int fields stay 0, so a reader cannot
 * tell an absent number from an explicit zero.
 */
package com.dorlenia.basebean.resp;

/**
 * Accessor names keep the fields' underscores (getGroup_id, setFlag_id), so a mapper that derives
 * property names from accessors or fields sees the same snake_case names; renaming either side
 * changes that name.
 */
public class RespManagerList {

    private String id;
    private String group_id;
    private String uid;
    private String nickname;
    private String profile_image;
    private String flag_name;
    private String flag_id;
    private int content_count;
    private int following;
    private int super_master;

    public int getContent_count() {
        return content_count;
    }

    public String getFlag_id() {
        return flag_id;
    }

    public String getFlag_name() {
        return flag_name;
    }

    public int getFollowing() {
        return following;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public int getSuper_master() {
        return super_master;
    }

    public String getUid() {
        return uid;
    }

    public void setContent_count(int content_count) {
        this.content_count = content_count;
    }

    public void setFlag_id(String flag_id) {
        this.flag_id = flag_id;
    }

    public void setFlag_name(String flag_name) {
        this.flag_name = flag_name;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setSuper_master(int super_master) {
        this.super_master = super_master;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
