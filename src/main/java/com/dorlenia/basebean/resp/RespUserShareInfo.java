/*
 * Holds a user's sharing and invitation data: profile values, an invite code and count, poster
 * text and image, a share URL, mobile-binding fields, and record fields such as ids, a pid path
 * and timestamps. No method computes anything; each getter returns exactly what its setter stored.
 * The primitive fields start as false or 0, while every String starts as null. The class defines
 * no toString, so logging an instance prints only the default Object text.
 */
package com.dorlenia.basebean.resp;

public class RespUserShareInfo {

    private String id;
    private String profile_image;
    private String nickname;
    private String invited_code;
    private String invited_num;
    private String poster_desc;
    private String share_url;
    private String poster_img;
    /**
     * A boolean whose getter follows the JavaBeans is-prefix and is therefore named
     * isIs_bind_mobile. Renaming the field or getter changes the property name that
     * reflection-based tools derive from it.
     */
    private boolean is_bind_mobile;
    private  String bind_mobile_text;
    private String aid;
    private String bottom_desc;
    private String copy_note;

    /**
     * is_invite_flag and new_user_status are ints, not booleans, so they can carry more than two
     * values. Nothing here limits their range, and both read 0 until set.
     */
    private int is_invite_flag;
    private int new_user_status;

    private String uid;
    private String created_at;
    private String updated_at;
    /**
     * pids_path and pid are plain Strings; this class does no splitting or parsing of the path.
     */
    private String pids_path;
    private String pid;
    private String introducer;
    private String level;
    /**
     * today_count starts at 0, so an unset count and a real zero look the same to callers.
     */
    private int today_count;

    public String getAid() {
        return aid;
    }

    public String getBind_mobile_text() {
        return bind_mobile_text;
    }

    public String getBottom_desc() {
        return bottom_desc;
    }

    public String getCopy_note() {
        return copy_note;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public String getIntroducer() {
        return introducer;
    }

    public String getInvited_code() {
        return invited_code;
    }

    public String getInvited_num() {
        return invited_num;
    }

    public int getIs_invite_flag() {
        return is_invite_flag;
    }

    public String getLevel() {
        return level;
    }

    public int getNew_user_status() {
        return new_user_status;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPid() {
        return pid;
    }

    public String getPids_path() {
        return pids_path;
    }

    public String getPoster_desc() {
        return poster_desc;
    }

    public String getPoster_img() {
        return poster_img;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getToday_count() {
        return today_count;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * Returns false until setIs_bind_mobile(true) is called, since a boolean field defaults to
     * false.
     */
    public boolean isIs_bind_mobile() {
        return is_bind_mobile;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setBind_mobile_text(String bind_mobile_text) {
        this.bind_mobile_text = bind_mobile_text;
    }

    public void setBottom_desc(String bottom_desc) {
        this.bottom_desc = bottom_desc;
    }

    public void setCopy_note(String copy_note) {
        this.copy_note = copy_note;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroducer(String introducer) {
        this.introducer = introducer;
    }

    public void setInvited_code(String invited_code) {
        this.invited_code = invited_code;
    }

    public void setInvited_num(String invited_num) {
        this.invited_num = invited_num;
    }

    public void setIs_bind_mobile(boolean is_bind_mobile) {
        this.is_bind_mobile = is_bind_mobile;
    }

    public void setIs_invite_flag(int is_invite_flag) {
        this.is_invite_flag = is_invite_flag;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNew_user_status(int new_user_status) {
        this.new_user_status = new_user_status;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPids_path(String pids_path) {
        this.pids_path = pids_path;
    }

    public void setPoster_desc(String poster_desc) {
        this.poster_desc = poster_desc;
    }

    public void setPoster_img(String poster_img) {
        this.poster_img = poster_img;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setToday_count(int today_count) {
        this.today_count = today_count;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
