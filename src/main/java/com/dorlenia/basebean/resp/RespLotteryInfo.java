/*
 * Holds one lottery activity: the product it offers, names and descriptions, start, end and
 * current times with remaining-time values, prices, counts, status values, button and share texts,
 * and a nested RespWinLotteryCode. Every other field is a String, reached through a plain getter
 * and setter with no checks or conversion. It implements neither Serializable nor Parcelable, so
 * it cannot be put into an Intent or Bundle as one object.
 */
package com.dorlenia.basebean.resp;

/**
 * No constructor is declared, so the implicit no-argument one exists and every field starts as
 * null.
 */
public class RespLotteryInfo {

    private String id;
    private String type;
    private String product_id;
    private String product_title;
    private String product_img;
    private String topic_id;
    private String act_name;
    private String desc;
    /**
     * Times are text; ordering them or taking differences needs parsing first, and this class does
     * not fix their format.
     */
    private String start_at;
    private String end_at;
    private String now_time;
    /**
     * start_left and finish_left are stored apart from the absolute times and are not recomputed
     * when now_time changes.
     */
    private String start_left;
    private String finish_left;
    /**
     * Prices are strings, so comparing them as text misleads. "9.9".compareTo("10") is positive
     * because '9' sorts after '1', although 9.9 is less than 10, so parse them before comparing.
     */
    private String market_price;
    private String score_avg;
    /**
     * act_status, act_lottery_status and act_lottery_draw are three independent strings; no set of
     * constants or relation among them is defined here.
     */
    private String act_status;
    private String act_lottery_status;
    private String act_lottery_draw;
    private String lottery_price;
    /**
     * Counts such as view_count, work_vm_count, view_vm_count, product_num and hot are strings.
     * Adding to them needs Integer.parseInt or similar, which throws NumberFormatException on null
     * or non-numeric text.
     */
    private String view_count;
    private String act_now_desc;
    private String act_share_title;
    private String act_share_hand_title;
    private String apply_status;
    private String work_vm_count;
    private String view_vm_count;
    private String product_num;
    private String hot;
    /**
     * act_join_button, share_hand_button and share_button hold text only; nothing in this class
     * reacts to them.
     */
    private String act_join_button;
    private String share_hand_button;
    /**
     * The color arrives as text; turning it into a color value is left to the caller.
     */
    private String act_now_color;
    private String share_button;
    private String active_desc;
    /**
     * The only field that is not a String. It stays null until set, so callers should check it
     * before reading from it.
     */
    private RespWinLotteryCode act_info;
    /**
     * prize_at is declared last but its accessors come first below; position has no effect in this
     * class.
     */
    private String prize_at;

    /**
     * Getters return the stored reference unchanged, and setters replace it, including with null.
     */
    public String getPrize_at() {
        return prize_at;
    }

    public void setPrize_at(String prize_at) {
        this.prize_at = prize_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getAct_name() {
        return act_name;
    }

    public void setAct_name(String act_name) {
        this.act_name = act_name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public String getStart_left() {
        return start_left;
    }

    public void setStart_left(String start_left) {
        this.start_left = start_left;
    }

    public String getFinish_left() {
        return finish_left;
    }

    public void setFinish_left(String finish_left) {
        this.finish_left = finish_left;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getScore_avg() {
        return score_avg;
    }

    public void setScore_avg(String score_avg) {
        this.score_avg = score_avg;
    }

    public String getAct_status() {
        return act_status;
    }

    public void setAct_status(String act_status) {
        this.act_status = act_status;
    }

    public String getAct_lottery_status() {
        return act_lottery_status;
    }

    public void setAct_lottery_status(String act_lottery_status) {
        this.act_lottery_status = act_lottery_status;
    }

    public String getAct_lottery_draw() {
        return act_lottery_draw;
    }

    public void setAct_lottery_draw(String act_lottery_draw) {
        this.act_lottery_draw = act_lottery_draw;
    }

    public String getLottery_price() {
        return lottery_price;
    }

    public void setLottery_price(String lottery_price) {
        this.lottery_price = lottery_price;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public String getAct_now_desc() {
        return act_now_desc;
    }

    public void setAct_now_desc(String act_now_desc) {
        this.act_now_desc = act_now_desc;
    }

    public String getAct_share_title() {
        return act_share_title;
    }

    public void setAct_share_title(String act_share_title) {
        this.act_share_title = act_share_title;
    }

    public String getAct_share_hand_title() {
        return act_share_hand_title;
    }

    public void setAct_share_hand_title(String act_share_hand_title) {
        this.act_share_hand_title = act_share_hand_title;
    }

    public String getApply_status() {
        return apply_status;
    }

    public void setApply_status(String apply_status) {
        this.apply_status = apply_status;
    }

    public String getWork_vm_count() {
        return work_vm_count;
    }

    public void setWork_vm_count(String work_vm_count) {
        this.work_vm_count = work_vm_count;
    }

    public String getView_vm_count() {
        return view_vm_count;
    }

    public void setView_vm_count(String view_vm_count) {
        this.view_vm_count = view_vm_count;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getAct_join_button() {
        return act_join_button;
    }

    public void setAct_join_button(String act_join_button) {
        this.act_join_button = act_join_button;
    }

    public String getShare_hand_button() {
        return share_hand_button;
    }

    public void setShare_hand_button(String share_hand_button) {
        this.share_hand_button = share_hand_button;
    }

    public String getAct_now_color() {
        return act_now_color;
    }

    public void setAct_now_color(String act_now_color) {
        this.act_now_color = act_now_color;
    }

    public String getShare_button() {
        return share_button;
    }

    public void setShare_button(String share_button) {
        this.share_button = share_button;
    }

    public String getActive_desc() {
        return active_desc;
    }

    public void setActive_desc(String active_desc) {
        this.active_desc = active_desc;
    }

    public RespWinLotteryCode getAct_info() {
        return act_info;
    }

    /**
     * Stores the given object itself, so later changes made through either reference are seen by
     * both.
     */
    public void setAct_info(RespWinLotteryCode act_info) {
        this.act_info = act_info;
    }
}
