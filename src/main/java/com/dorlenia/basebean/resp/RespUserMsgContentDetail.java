/*
 * Holds the details of one content item as plain fields: ids, cover, body text, type, title,
 * intro, several counters, level and status. Almost every field is a String, including the
 * counters, so a null or non-numeric value passes through unchanged; only master_type is an int.
 * toString lists all fourteen fields in declaration order.
 */
package com.dorlenia.basebean.resp;

public class RespUserMsgContentDetail {

    private String id;
    private String uid;
    private String cover;
    private String content;
    private String type;
    private String title;
    private String intro;
    /**
     * praise_num, view_num, exposure_num and comments_num are counts kept as Strings. Nothing here
     * validates them, so parse them with a fallback for null or bad text.
     */
    private String praise_num;
    private String view_num;
    private String level;
    private String exposure_num;
    private String status;
    /**
     * This is the only primitive field, so it cannot be null and reads as 0 until set. A caller
     * cannot tell an unset value from a real 0.
     */
    private int master_type;
    private String comments_num;

    public String getComments_num() {
        return comments_num;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getExposure_num() {
        return exposure_num;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getLevel() {
        return level;
    }

    public int getMaster_type() {
        return master_type;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getView_num() {
        return view_num;
    }

    public void setComments_num(String comments_num) {
        this.comments_num = comments_num;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setExposure_num(String exposure_num) {
        this.exposure_num = exposure_num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMaster_type(int master_type) {
        this.master_type = master_type;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    @Override
    public String toString() {
        // Uses the label ContentDetailBean. String fields are wrapped in single quotes while
        // master_type is printed bare, so a null String shows as 'null' inside the quotes.
        return "ContentDetailBean{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", cover='" + cover + '\'' +
                ", content='" + content + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", intro='" + intro + '\'' +
                ", praise_num='" + praise_num + '\'' +
                ", view_num='" + view_num + '\'' +
                ", level='" + level + '\'' +
                ", exposure_num='" + exposure_num + '\'' +
                ", status='" + status + '\'' +
                ", master_type=" + master_type +
                ", comments_num='" + comments_num + '\'' +
                '}';
    }
}
