/*
 * Holds one row of a chat list: ids for the entry, friend and group, a display nickname and
 * picture, a preformatted time string, content, an unread count, a user type and two int flags.
 * Each value is stored and returned unchanged. The class is Serializable and declares no
 * serialVersionUID, so the JVM derives one from the class shape. Changing its members breaks
 * reading copies serialized earlier.
 */
package com.dorlenia.basebean.resp;

public class RespChattingMsg implements java.io.Serializable {
    private String id;
    private String friend_id;
    private String group_id;
    private String nickname;
    private String picture;
    /**
     * time_format is stored as already formatted text and nothing here parses it, so sorting rows
     * by it compares text, not times.
     */
    private String time_format;
    private String content;
    /**
     * unread is an int count that reads 0 when unset, so a fresh row shows no unread messages.
     */
    private int unread;
    private String user_type;
    private int is_black;
    private int is_box;

    public String getContent() {
        return content;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getId() {
        return id;
    }

    public int getIs_black() {
        return is_black;
    }

    public int getIs_box() {
        return is_box;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPicture() {
        return picture;
    }

    public String getTime_format() {
        return time_format;
    }

    public int getUnread() {
        return unread;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public void setIs_box(int is_box) {
        this.is_box = is_box;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setTime_format(String time_format) {
        this.time_format = time_format;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
