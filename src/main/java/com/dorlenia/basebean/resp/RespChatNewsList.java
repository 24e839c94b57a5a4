/*
 * Holds one chat message: a numeric id, sender and receiver uids, a long send_at, a type, a
 * display size, status flags, link fields, text content, and three nested objects for the author,
 * content summary and image. Getters and setters pass each value through unchanged. json_data is
 * typed Object, so whatever was stored comes back with no type checks.
 */
package com.dorlenia.basebean.resp;

public class RespChatNewsList {

    private int id;
    private String sender_uid;
    private String receiver_uid;
    private long send_at;
    private String type;
    /**
     * json_data accepts any object; reading it as a specific type needs an instanceof check or a
     * cast, and the cast throws ClassCastException on a mismatch.
     */
    private Object json_data;
    /**
     * height and width are floats, unlike the String wsize and hsize in RespChatNewsContent.
     */
    private float height;
    private float width;
    /**
     * noSend, status, is_del and tag are int flags with no named constants here; when unset they
     * all read 0.
     */
    private int noSend;
    private int status;
    private String link_type;
    private String link_content_type;
    /**
     * is_del is reached through getIsDel and setIsDel, whose names do not match the field.
     */
    private int is_del;
    private int tag;
    private String link_content;
    private String content;
    /**
     * authorInfo, contentInfo and img are nested records that stay null unless set, so reading a
     * field through one of them needs a null check first.
     */
    private RespChatWorksAuthor authorInfo;
    private RespChatNewsContent contentInfo;
    private RespChatImage img;

    public RespChatWorksAuthor getAuthorInfo() {
        return authorInfo;
    }

    public String getContent() {
        return content;
    }

    public RespChatNewsContent getContentInfo() {
        return contentInfo;
    }

    public float getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public RespChatImage getImg() {
        return img;
    }

    public int getIsDel() {
        return is_del;
    }

    public Object getJson_data() {
        return json_data;
    }

    public String getLink_content() {
        return link_content;
    }

    public String getLink_content_type() {
        return link_content_type;
    }

    public String getLink_type() {
        return link_type;
    }

    public int getNoSend() {
        return noSend;
    }

    public String getReceiver_uid() {
        return receiver_uid;
    }

    public long getSend_at() {
        return send_at;
    }

    public String getSender_uid() {
        return sender_uid;
    }

    public int getStatus() {
        return status;
    }

    public int getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public float getWidth() {
        return width;
    }

    public void setAuthorInfo(RespChatWorksAuthor authorInfo) {
        this.authorInfo = authorInfo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentInfo(RespChatNewsContent contentInfo) {
        this.contentInfo = contentInfo;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(RespChatImage img) {
        this.img = img;
    }

    public void setIsDel(int is_del) {
        this.is_del = is_del;
    }

    public void setJson_data(Object json_data) {
        this.json_data = json_data;
    }

    public void setLink_content(String link_content) {
        this.link_content = link_content;
    }

    public void setLink_content_type(String link_content_type) {
        this.link_content_type = link_content_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public void setNoSend(int noSend) {
        this.noSend = noSend;
    }

    public void setReceiver_uid(String receiver_uid) {
        this.receiver_uid = receiver_uid;
    }

    public void setSend_at(long send_at) {
        this.send_at = send_at;
    }

    public void setSender_uid(String sender_uid) {
        this.sender_uid = sender_uid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
