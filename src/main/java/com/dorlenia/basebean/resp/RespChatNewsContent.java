/*
 * Holds the content summary attached to a chat message: ids, title, cover, media size and video
 * duration fields, praise data and display flags. Its getters and setters store and return each
 * value unchanged. RespChatNewsList keeps one of these as its contentInfo.
 */
package com.dorlenia.basebean.resp;

public class RespChatNewsContent {

    private String uid;
    private String title;
    private String cover;
    private String content_id;
    private String type;
    /**
     * praise_num is a String while is_praise is an int, so changing the count means parsing the
     * text and writing the result back with setPraise_num.
     */
    private String praise_num;
    private int is_praise;
    /**
     * wsize and hsize are Strings, so an aspect ratio needs parsing first; for "1920" and "1080"
     * that is 1920 / 1080, about 1.78.
     */
    private String wsize;
    private String hsize;
    /**
     * video_duration and video_duration_format are stored side by side with no link between them;
     * setting one never updates the other.
     */
    private String video_duration;
    private String push_status;
    private String video_duration_format;
    private String show_cover_title;
    private String master_type;

    public String getContent_id() {
        return content_id;
    }

    public String getCover() {
        return cover;
    }

    public String getHsize() {
        return hsize;
    }

    public int getIs_praise() {
        return is_praise;
    }

    /**
     * The accessor pair for master_type is spelled getMater_type and setMater_type, so code
     * looking for getMaster_type will not find it.
     */
    public String getMater_type() {
        return master_type;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public String getPush_status() {
        return push_status;
    }

    public String getShow_cover_title() {
        return show_cover_title;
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

    public String getVideo_duration() {
        return video_duration;
    }

    public String getVideo_duration_format() {
        return video_duration_format;
    }

    public String getWsize() {
        return wsize;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setHsize(String hsize) {
        this.hsize = hsize;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public void setMater_type(String master_type) {
        this.master_type = master_type;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public void setPush_status(String push_status) {
        this.push_status = push_status;
    }

    public void setShow_cover_title(String show_cover_title) {
        this.show_cover_title = show_cover_title;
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

    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }

    public void setVideo_duration_format(String video_duration_format) {
        this.video_duration_format = video_duration_format;
    }

    public void setWsize(String wsize) {
        this.wsize = wsize;
    }
}
