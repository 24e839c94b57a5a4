/*
 * Flat record of 29 fields with a getter and setter each, used as the element type of
 * RespMedalType.list and RespMedalShare.list, so one instance may be reachable from both kinds of
 * container. Six fields are int, one is a RespMedalDetailAction and the other 22 are Strings;
 * nothing is parsed or cross-checked, so pairs such as valid_time and valid_time_desc or up_time
 * and up_time_desc can disagree, and numeric-looking Strings such as level, quantity and sort must
 * be parsed by the reader.
 */
package com.dorlenia.basebean.resp;

public class RespMedalList {

    private String id;
    private String mid;
    private String title;
    private String level;
    private String cover;
    private String content;
    private String desc;
    /**
     * is_have is an int while is_new below is a String, so one is compared as a number and the
     * other as text; a missing is_have reads 0 but a missing is_new reads null.
     */
    private int is_have;
    private String benefit;
    private String quantity;
    /**
     * integral is the only int among the value fields around it; benefit and quantity stay Strings
     * and need parsing before any arithmetic.
     */
    private int integral;
    private String valid_time_desc;
    private int has_share;
    private int btn_status;
    private String btn_desc;
    /**
     * Typed as the standalone RespMedalDetailAction, not one of the nested ActionDTO classes, so
     * an action from the master beans cannot be stored here without copying its three fields
     * across.
     */
    private RespMedalDetailAction action;
    private String level_desc;
    /**
     * The three numbered covers sit beside the plain cover field as independent values; none falls
     * back to another when null.
     */
    private String cover_1;
    private String cover_2;
    private String cover_3;
    private String up_time;
    private String up_time_desc;
    private String bottom_desc;
    private String benefit_title;
    private String valid_time;
    private int is_show;
    /**
     * sort is a String here but a long in RespMedalType, so ordering entries numerically needs
     * Long.parseLong or similar; comparing the Strings directly puts "10" before "9".
     */
    private String sort;
    private int flag;
    private String is_new;

    public RespMedalDetailAction getAction() {
        return action;
    }

    public String getBenefit() {
        return benefit;
    }

    public String getBenefit_title() {
        return benefit_title;
    }

    public String getBottom_desc() {
        return bottom_desc;
    }

    public String getBtn_desc() {
        return btn_desc;
    }

    public int getBtn_status() {
        return btn_status;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getCover_1() {
        return cover_1;
    }

    public String getCover_2() {
        return cover_2;
    }

    public String getCover_3() {
        return cover_3;
    }

    public String getDesc() {
        return desc;
    }

    public int getFlag() {
        return flag;
    }

    public int getHas_share() {
        return has_share;
    }

    public String getId() {
        return id;
    }

    public int getIntegral() {
        return integral;
    }

    public int getIs_have() {
        return is_have;
    }

    public String getIs_new() {
        return is_new;
    }

    public int getIs_show() {
        return is_show;
    }

    public String getLevel() {
        return level;
    }

    public String getLevel_desc() {
        return level_desc;
    }

    public String getMid() {
        return mid;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getUp_time() {
        return up_time;
    }

    public String getUp_time_desc() {
        return up_time_desc;
    }

    public String getValid_time() {
        return valid_time;
    }

    public String getValid_time_desc() {
        return valid_time_desc;
    }

    public void setAction(RespMedalDetailAction action) {
        this.action = action;
    }

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    public void setBenefit_title(String benefit_title) {
        this.benefit_title = benefit_title;
    }

    public void setBottom_desc(String bottom_desc) {
        this.bottom_desc = bottom_desc;
    }

    public void setBtn_desc(String btn_desc) {
        this.btn_desc = btn_desc;
    }

    public void setBtn_status(int btn_status) {
        this.btn_status = btn_status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCover_1(String cover_1) {
        this.cover_1 = cover_1;
    }

    public void setCover_2(String cover_2) {
        this.cover_2 = cover_2;
    }

    public void setCover_3(String cover_3) {
        this.cover_3 = cover_3;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHas_share(int has_share) {
        this.has_share = has_share;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setIs_have(int is_have) {
        this.is_have = is_have;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevel_desc(String level_desc) {
        this.level_desc = level_desc;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUp_time(String up_time) {
        this.up_time = up_time;
    }

    public void setUp_time_desc(String up_time_desc) {
        this.up_time_desc = up_time_desc;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }

    public void setValid_time_desc(String valid_time_desc) {
        this.valid_time_desc = valid_time_desc;
    }
}
