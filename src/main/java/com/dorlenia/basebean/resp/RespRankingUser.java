/*
 * Holds one row of a ranking view together with the user data shown in it. Every field has a
 * getter and setter with no logic, so nothing here converts, checks or fills in values beyond
 * Java's own defaults. Most values are kept as strings, while is_soon_hit, type, itemType and
 * isShowLine are primitives, so a row that was never filled reads 0, 0, 0 and false for them.
 * itemType picks which kind of row an instance stands for, independently of type.
 */
package com.dorlenia.basebean.resp;

public class RespRankingUser {
    private String id;
    private String uid;
    private String aid;
    /**
     * Ranks are text, so ordering them needs parsing first: as strings "10" sorts before "9".
     */
    private String before_rank;
    private String after_rank;
    /**
     * percent, success_rate and percent_user are stored exactly as received; no rate is computed
     * here.
     */
    private String percent;
    private String success_rate;
    private String percent_user;
    private String leave_note;
    private String user_rank_note;
    private String prize;
    private String lose_prize_desc;
    private String point;
    /**
     * Both timestamps stay strings; nothing in this class parses or formats them.
     */
    private String updated_at;
    private String created_at;
    private String nickname;
    private String show_status;
    private String profile_image;
    private String length_id;
    private String desc;
    private String is_url;
    private String note;
    /**
     * An unset value reads 0, the same as an explicit 0.
     */
    private int is_soon_hit;

    /**
     * Kept apart from itemType below; setting one never changes the other.
     */
    private int type;
    // 0 本人 1 一般用户 2 头部排行用户(record) 3 底部历史排行用户(leave) 4 显示更多按钮(more)
    private int itemType;
    /**
     * Reads false until setShowLine(true) is called.
     */
    private boolean isShowLine=false;

    public String getAfter_rank() {
        return after_rank;
    }

    public String getAid() {
        return aid;
    }

    public String getBefore_rank() {
        return before_rank;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public int getIs_soon_hit() {
        return is_soon_hit;
    }

    public String getIs_url() {
        return is_url;
    }

    public int getItemType() {
        return itemType;
    }

    public String getLeave_note() {
        return leave_note;
    }

    public String getLength_id() {
        return length_id;
    }

    public String getLose_prize_desc() {
        return lose_prize_desc;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNote() {
        return note;
    }

    public String getPercent() {
        return percent;
    }

    public String getPercent_user() {
        return percent_user;
    }

    public String getPoint() {
        return point;
    }

    public String getPrize() {
        return prize;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getShow_status() {
        return show_status;
    }

    public String getSuccess_rate() {
        return success_rate;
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

    public String getUser_rank_note() {
        return user_rank_note;
    }

    /**
     * The isShowLine/setShowLine pair follows the JavaBean boolean pattern, so bean-based tools
     * see a property named showLine while the field itself is named isShowLine.
     */
    public boolean isShowLine() {
        return isShowLine;
    }

    public void setAfter_rank(String after_rank) {
        this.after_rank = after_rank;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setBefore_rank(String before_rank) {
        this.before_rank = before_rank;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_soon_hit(int is_soon_hit) {
        this.is_soon_hit = is_soon_hit;
    }

    public void setIs_url(String is_url) {
        this.is_url = is_url;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLeave_note(String leave_note) {
        this.leave_note = leave_note;
    }

    public void setLength_id(String length_id) {
        this.length_id = length_id;
    }

    public void setLose_prize_desc(String lose_prize_desc) {
        this.lose_prize_desc = lose_prize_desc;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setPercent_user(String percent_user) {
        this.percent_user = percent_user;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }

    public void setShow_status(String show_status) {
        this.show_status = show_status;
    }

    public void setSuccess_rate(String success_rate) {
        this.success_rate = success_rate;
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

    public void setUser_rank_note(String user_rank_note) {
        this.user_rank_note = user_rank_note;
    }
}
