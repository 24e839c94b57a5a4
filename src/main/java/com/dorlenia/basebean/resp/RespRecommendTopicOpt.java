/*
 * Holds a recommended topic option with its counts and texts, a list of follower profile strings
 * and a nested RespTopicContent. Each field has a plain getter and setter with no checks, and
 * is_join and users_count stay strings.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespRecommendTopicOpt {
    private String topic_id;
    private String topic_name;
    private String users_count;
    private String cover;
    private String is_join;
    private String title;
    private String txt;
    private String master_type;
    /**
     * getFollowProfiles and getContent return the stored references themselves, so a caller that
     * edits the list or the content object changes this instance too; unset, both read as null.
     */
    private List<String> followProfiles;
    private RespTopicContent content;

    public String getCover() {
        return cover;
    }

    public String getIs_join() {
        return is_join;
    }

    public String getTitle() {
        return title;
    }

    public String getUsers_count() {
        return users_count;
    }
    public String getTxt() {
        return txt;
    }

    public String getMaster_type() {
        return master_type;
    }

    public List<String> getFollowProfiles() {
        return followProfiles;
    }

    public RespTopicContent getContent() {
        return content;
    }

    public void setContent(RespTopicContent content) {
        this.content = content;
    }

    public void setFollowProfiles(List<String> followProfiles) {
        this.followProfiles = followProfiles;
    }

    public void setMaster_type(String master_type) {
        this.master_type = master_type;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIs_join(String is_join) {
        this.is_join = is_join;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsers_count(String users_count) {
        this.users_count = users_count;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }
}
