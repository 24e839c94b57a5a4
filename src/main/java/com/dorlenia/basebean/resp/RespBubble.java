/*
 * Holds one bubble entry as seven fields: act_type, title, uid, content_type, sender_uid,
 * closeTime and action_data. Each is read and written unchanged through a getter and setter.
 */
package com.dorlenia.basebean.resp;

/**
 * 冒泡
 */

public class RespBubble {

    private String act_type;
    private String title;
    private String uid;
    /**
     * content_type is a String here, unlike the int content_type in RespBanner, so values cannot
     * pass between the two without conversion.
     */
    private String content_type;
    private String sender_uid;
    /**
     * closeTime is the only int field and the only camelCase name; when unset it reads 0, and
     * nothing here defines its unit.
     */
    private int closeTime;
    private String action_data;

    public String getAct_type() {
        return act_type;
    }

    public String getAction_data() {
        return action_data;
    }

    public int getCloseTime() {
        return closeTime;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getSender_uid() {
        return sender_uid;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public void setAct_type(String act_type) {
        this.act_type = act_type;
    }

    public void setAction_data(String action_data) {
        this.action_data = action_data;
    }

    public void setCloseTime(int closeTime) {
        this.closeTime = closeTime;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setSender_uid(String sender_uid) {
        this.sender_uid = sender_uid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
