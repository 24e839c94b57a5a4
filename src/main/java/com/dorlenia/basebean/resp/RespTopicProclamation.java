/*
 * Holds one topic proclamation record as ten independent fields, eight strings and two ints,
 * filled and read only through matching setters and getters. No field is derived from another and
 * nothing is validated, so unset strings read as null and unset ints (type_attr, source_type) read
 * as 0.
 */
package com.dorlenia.basebean.resp;

public class RespTopicProclamation {

    private String gid;
    private String cid;
    /**
     * type_attr and source_type are the only int fields. The related type, content_type and
     * master_type are strings, so comparing them needs equals, since == on strings tests identity.
     */
    private int type_attr;
    private String type;
    private String title;
    private int source_type;
    private String act_name;
    private String activityId;
    private String content_type;
    private String master_type;

    public String getAct_name() {
        return act_name;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getCid() {
        return cid;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getGid() {
        return gid;
    }

    public String getMaster_type() {
        return master_type;
    }

    public int getSource_type() {
        return source_type;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getType_attr() {
        return type_attr;
    }

    public void setAct_name(String act_name) {
        this.act_name = act_name;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setMaster_type(String master_type) {
        this.master_type = master_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_attr(int type_attr) {
        this.type_attr = type_attr;
    }
}
