/*
 * Describes one piece of topic content: ids, type values, body text, a cover link and a list of
 * pictures. Every value except the picture list is a String, so ids and types compare as text, not
 * numbers. The list is typed as ArrayList rather than List, so setPicture accepts only an
 * ArrayList, and getPicture returns that same list or null.
 */
package com.dorlenia.basebean.resp;

import java.util.ArrayList;

public class RespTopicContent {
    private String id;
    private String type;//作品类型
    private String uid;//用户id
    private String master_type;
    /**
     * content and content_txt are separate fields; setting one leaves the other unchanged.
     */
    private String content;
    private String content_txt;//内容描述
    private String cover;//封面图链接
    private ArrayList<RespPicture> picture;

    public ArrayList<RespPicture> getPicture() {
        return picture;
    }

    public void setPicture(ArrayList<RespPicture> picture) {
        this.picture = picture;
    }

    public String getId() {
        return id;
    }

    public String getMaster_type() {
        return master_type;
    }

    public void setMaster_type(String master_type) {
        this.master_type = master_type;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getContent() {
        return content;
    }

    public String getContent_txt() {
        return content_txt;
    }

    public String getCover() {
        return cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_txt(String content_txt) {
        this.content_txt = content_txt;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
