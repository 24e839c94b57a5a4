/*
 * A flat mutable record of eleven fields with plain accessors and no logic or validation: each
 * getter returns its field and each setter overwrites it. Unset strings stay null, and the two int
 * fields, level and submit_type, stay 0.
 */
package com.dorlenia.basebean.resp;

public class RespAllApplyList {
    private String aid;
    private String cid;
    /**
     * Kept as String here, while ActiveBean in RespAllActShare stores content_type as int, so
     * values from the two cannot be compared without converting one side.
     */
    private String content_type;
    private String id;
    /**
     * level and submit_type are primitive, so an unset value and an explicit 0 read the same
     * through their getters.
     */
    private int level;
    private String master_type;
    private String nickname;
    private String profile_image;
    private String submit_desc;
    private int submit_type;
    private String uid;

    public String getAid() {
        return aid;
    }

    public String getCid() {
        return cid;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getMaster_type() {
        return master_type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getSubmit_desc() {
        return submit_desc;
    }

    public int getSubmit_type() {
        return submit_type;
    }

    public String getUid() {
        return uid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMaster_type(String master_type) {
        this.master_type = master_type;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setSubmit_desc(String submit_desc) {
        this.submit_desc = submit_desc;
    }

    public void setSubmit_type(int submit_type) {
        this.submit_type = submit_type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
