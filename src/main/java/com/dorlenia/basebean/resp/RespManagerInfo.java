/*
 * Holds one record tied to a topic_id and a uid: status, type, level and audit values, contact
 * fields, dates, overall and seven-day activity values, applicant data and a reason. It is
 * Serializable and exposes each field through a plain getter and setter, and toString builds a
 * labelled dump for logging. Numbers are split between int fields and String fields, so some
 * counts need parsing while others do not.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

public class RespManagerInfo implements Serializable{

    private String id;
    private String topic_id;
    private String uid;
    /**
     * int fields default to 0, so getStatus(), getType(), getDays(), getSeven_active_count(),
     * getAudit_status() and getLevel() return 0 both when unset and when the value is truly 0.
     */
    private int status;
    private int type;
    /**
     * String fields default to null, so callers reading phone or the dates should expect null.
     */
    private String phone;
    /**
     * wechat and weChat are two separate fields with their own getters and setters. setWechat
     * never changes getWeChat(), and toString prints both.
     */
    private String wechat;
    private String apply_at;
    /**
     * active_days, active_count, active_audit and active_topic are strings, while days and
     * seven_active_count are ints. Comparing active_count with seven_active_count therefore needs
     * Integer.parseInt(active_count) first.
     */
    private String active_days;
    private String active_count;
    private String active_audit;
    private String active_topic;
    private String created_at;
    private String updated_at;
    private String nickname;
    private String profile_image;
    /**
     * days is an int independent of the String active_days; neither is derived from the other.
     */
    private int days;
    private String seven_active_audit;
    private String seven_active_topic;
    private int seven_active_count;
    /**
     * apply_user is a String, not a nested object, so any structure inside it is left for the
     * caller to parse.
     */
    private String apply_user;
    /**
     * extra_data is kept as one opaque string; nothing here parses it.
     */
    private String extra_data;
    /**
     * audit_status is an int separate from status; no mapping between the two is given here.
     */
    private int audit_status;
    private String reason;
    private String weChat;
    private int level;

    public String getActive_audit() {
        return active_audit;
    }

    public String getActive_count() {
        return active_count;
    }

    public String getActive_days() {
        return active_days;
    }

    public String getActive_topic() {
        return active_topic;
    }

    public String getApply_at() {
        return apply_at;
    }

    public String getApply_user() {
        return apply_user;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getDays() {
        return days;
    }

    public String getExtra_data() {
        return extra_data;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getReason() {
        return reason;
    }

    public String getSeven_active_audit() {
        return seven_active_audit;
    }

    public int getSeven_active_count() {
        return seven_active_count;
    }

    public String getSeven_active_topic() {
        return seven_active_topic;
    }

    public int getStatus() {
        return status;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * getWeChat and getWechat differ only in the case of one letter, and each returns its own
     * field, so a caller must pick the right one.
     */
    public String getWeChat() {
        return weChat;
    }

    public String getWechat() {
        return wechat;
    }

    public void setActive_audit(String active_audit) {
        this.active_audit = active_audit;
    }

    public void setActive_count(String active_count) {
        this.active_count = active_count;
    }

    public void setActive_days(String active_days) {
        this.active_days = active_days;
    }

    public void setActive_topic(String active_topic) {
        this.active_topic = active_topic;
    }

    public void setApply_at(String apply_at) {
        this.apply_at = apply_at;
    }

    public void setApply_user(String apply_user) {
        this.apply_user = apply_user;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setExtra_data(String extra_data) {
        this.extra_data = extra_data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSeven_active_audit(String seven_active_audit) {
        this.seven_active_audit = seven_active_audit;
    }

    public void setSeven_active_count(int seven_active_count) {
        this.seven_active_count = seven_active_count;
    }

    public void setSeven_active_topic(String seven_active_topic) {
        this.seven_active_topic = seven_active_topic;
    }

    /**
     * Stores any int as given; no range is checked.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    @Override
    public String toString() {
        // Strings are printed in single quotes and most ints bare. An object with id "5" and
        // status 1 starts ManagerInfoBean{id='5', topic_id='null', and later shows status=1. A
        // null String appears as 'null' because concatenation turns null into that text.
        return "ManagerInfoBean{" +
                "id='" + id + '\'' +
                ", topic_id='" + topic_id + '\'' +
                ", uid='" + uid + '\'' +
                ", status=" + status +
                ", type=" + type +
                ", phone='" + phone + '\'' +
                ", wechat='" + wechat + '\'' +
                ", apply_at='" + apply_at + '\'' +
                ", active_days='" + active_days + '\'' +
                ", active_count='" + active_count + '\'' +
                ", active_audit='" + active_audit + '\'' +
                ", active_topic='" + active_topic + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", nickname='" + nickname + '\'' +
                ", profile_image='" + profile_image + '\'' +
                ", days=" + days +
                ", seven_active_audit='" + seven_active_audit + '\'' +
                ", seven_active_topic='" + seven_active_topic + '\'' +
                ", seven_active_count=" + seven_active_count +
                ", apply_user='" + apply_user + '\'' +
                ", extra_data='" + extra_data + '\'' +
                ", audit_status='" + audit_status + '\'' +
                ", reason='" + reason + '\'' +
                ", weChat='" + weChat + '\'' +
                '}';
    }
}
