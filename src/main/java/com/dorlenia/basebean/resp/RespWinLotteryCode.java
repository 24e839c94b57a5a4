/*
 * Holds one lottery response record as plain fields. Each field has a getter that returns it as
 * stored and a setter that overwrites it, and the class computes nothing. Most values, including
 * times, prices and descriptive text, are Strings, so nothing is parsed, ordered or range-checked
 * here. Whole-number values are int and one value is the boolean isSponsor. Nested data is a
 * RespLotteryTopic and two lists of RespWinningCode, held by reference. Until a setter runs,
 * strings, the topic and the lists are null, ints are 0 and the boolean is false.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespWinLotteryCode {

    /**
     * Kept as text next to now_time. Nothing here derives either value from the other or from the
     * clock, so both hold only what was last set.
     */
    private String differ_now_time;
    private String aid;
    private String product_id;
    private String product_num;
    private String product_title;
    private String product_desc;
    private String product_img;
    /**
     * market_price, score_avg and hot are Strings, so no numeric parsing or comparison happens in
     * this class. Code that needs arithmetic must convert them itself and cope with text that is
     * not a number.
     */
    private String market_price;
    private String now_time;
    /**
     * start_at, end_at and prize_at are stored exactly as given, with no check that they are in
     * order or share a format.
     */
    private String start_at;
    private String end_at;
    private String prize_at;
    private String score_avg;
    private String hot;
    private String title;
    private String summary;
    private String content;
    private String editor_tips;
    private String lottery_title;
    private String lottery_summery;
    private String sponsor_desc;
    /**
     * lottery_price is text, like market_price, so the two are never compared or combined here.
     */
    private String lottery_price;
    private String lottery_button_desc;
    private String sponsor_uid;
    /**
     * Because the accessors are isSponsor() and setSponsor(boolean), JavaBean introspection
     * reports this as a property named sponsor, not isSponsor. It defaults to false.
     */
    private boolean isSponsor;
    /**
     * This and the other int fields default to 0 when never set, so a stored 0 cannot be told
     * apart from a value that was never supplied.
     */
    private int is_user_prise;
    private String drwa_code_button;
    private String drwa_code_one_title;
    private String drwa_code_two_title;
    private String drwa_lottery_code;
    private String mail_uid;
    private String mail_desc;
    private String win_code_desc;
    private String mail_username;
    private String lottery_end_button_desc;
    private String nickname;
    private String profile_image;
    private int is_join;
    private String  lottery_join_desc;
    private String lottery_time_desc;
    private int is_bullet_lottery;
    private int is_fan;
    private int user_lottery_status;
    private int new_bullet_lottery;
    /**
     * Null until setTopic runs; getTopic hands back that same object, not a copy.
     */
    private RespLotteryTopic topic;
    /**
     * Nothing ties count to the size of act_lottery_list or my_lottery_list, so it can differ from
     * both.
     */
    private int count;
    /**
     * Both lists are stored and returned as the very objects passed in, with no copy. Either may
     * be null.
     */
    private List<RespWinningCode> act_lottery_list;
    private List<RespWinningCode> my_lottery_list;

    public String getAid() {
        return aid;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes this record
     * too.
     */
    public List<RespWinningCode> getAct_lottery_list() {
        return act_lottery_list;
    }

    public String getDiffer_now_time() {
        return differ_now_time;
    }

    public String getDrwa_code_button() {
        return drwa_code_button;
    }

    public String getDrwa_code_one_title() {
        return drwa_code_one_title;
    }

    public String getDrwa_code_two_title() {
        return drwa_code_two_title;
    }

    public String getDrwa_lottery_code() {
        return drwa_lottery_code;
    }

    public String getEditor_tips() {
        return editor_tips;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getHot() {
        return hot;
    }

    public int getIs_bullet_lottery() {
        return is_bullet_lottery;
    }

    public int getIs_fan() {
        return is_fan;
    }

    public int getIs_join() {
        return is_join;
    }

    public int getIs_user_prise() {
        return is_user_prise;
    }

    public String getLottery_button_desc() {
        return lottery_button_desc;
    }

    public String getLottery_end_button_desc() {
        return lottery_end_button_desc;
    }

    public String getLottery_join_desc() {
        return lottery_join_desc;
    }

    public String getSponsor_uid() {
        return sponsor_uid;
    }

    /**
     * Reads the isSponsor field; this method name is also what makes the bean property appear as
     * sponsor.
     */
    public boolean isSponsor() {
        return isSponsor;
    }

    public String getLottery_price() {
        return lottery_price;
    }

    public String getLottery_summery() {
        return lottery_summery;
    }

    public String getLottery_time_desc() {
        return lottery_time_desc;
    }

    public String getLottery_title() {
        return lottery_title;
    }

    /**
     * Reads lottery_top_desc, whose field is declared at the very end of the class. Field order
     * has no effect on access within the class.
     */
    public String getLottery_top_desc() {
        return lottery_top_desc;
    }

    public String getMail_desc() {
        return mail_desc;
    }

    public String getMail_uid() {
        return mail_uid;
    }

    public String getMail_username() {
        return mail_username;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getNow_time() {
        return now_time;
    }

    public List<RespWinningCode> getMy_lottery_list() {
        return my_lottery_list;
    }

    public int getNew_bullet_lottery() {
        return new_bullet_lottery;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPrize_at() {
        return prize_at;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_img() {
        return product_img;
    }

    public String getProduct_num() {
        return product_num;
    }

    public String getProduct_title() {
        return product_title;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getScore_avg() {
        return score_avg;
    }

    public String getSponsor_desc() {
        return sponsor_desc;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public RespLotteryTopic getTopic() {
        return topic;
    }

    public int getUser_lottery_status() {
        return user_lottery_status;
    }

    public String getWin_code_desc() {
        return win_code_desc;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getAct_lottery_list.
     */
    public void setAct_lottery_list(List<RespWinningCode> act_lottery_list) {
        this.act_lottery_list = act_lottery_list;
    }

    public void setDiffer_now_time(String differ_now_time) {
        this.differ_now_time = differ_now_time;
    }

    public void setDrwa_code_button(String drwa_code_button) {
        this.drwa_code_button = drwa_code_button;
    }

    public void setDrwa_code_one_title(String drwa_code_one_title) {
        this.drwa_code_one_title = drwa_code_one_title;
    }

    public void setDrwa_code_two_title(String drwa_code_two_title) {
        this.drwa_code_two_title = drwa_code_two_title;
    }

    public void setDrwa_lottery_code(String drwa_lottery_code) {
        this.drwa_lottery_code = drwa_lottery_code;
    }

    public void setEditor_tips(String editor_tips) {
        this.editor_tips = editor_tips;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setIs_bullet_lottery(int is_bullet_lottery) {
        this.is_bullet_lottery = is_bullet_lottery;
    }

    public void setIs_fan(int is_fan) {
        this.is_fan = is_fan;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }

    public void setIs_user_prise(int is_user_prise) {
        this.is_user_prise = is_user_prise;
    }

    public void setLottery_button_desc(String lottery_button_desc) {
        this.lottery_button_desc = lottery_button_desc;
    }

    public void setLottery_end_button_desc(String lottery_end_button_desc) {
        this.lottery_end_button_desc = lottery_end_button_desc;
    }

    public void setLottery_join_desc(String lottery_join_desc) {
        this.lottery_join_desc = lottery_join_desc;
    }

    public void setSponsor_uid(String sponsor_uid) {
        this.sponsor_uid = sponsor_uid;
    }

    /**
     * The parameter is named sponsor while the field is isSponsor, so the assignment needs no this
     * prefix.
     */
    public void setSponsor(boolean sponsor) {
        isSponsor = sponsor;
    }

    public void setSponsor_desc(String sponsor_desc) {
        this.sponsor_desc = sponsor_desc;
    }

    public void setLottery_price(String lottery_price) {
        this.lottery_price = lottery_price;
    }

    public void setLottery_summery(String lottery_summery) {
        this.lottery_summery = lottery_summery;
    }

    public void setLottery_time_desc(String lottery_time_desc) {
        this.lottery_time_desc = lottery_time_desc;
    }

    public void setLottery_title(String lottery_title) {
        this.lottery_title = lottery_title;
    }

    public void setLottery_top_desc(String lottery_top_desc) {
        this.lottery_top_desc = lottery_top_desc;
    }

    public void setMail_desc(String mail_desc) {
        this.mail_desc = mail_desc;
    }

    public void setMail_uid(String mail_uid) {
        this.mail_uid = mail_uid;
    }

    public void setMail_username(String mail_username) {
        this.mail_username = mail_username;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    /**
     * Same sharing as setAct_lottery_list: the passed list is kept as is, and a null argument
     * leaves getMy_lottery_list returning null.
     */
    public void setMy_lottery_list(List<RespWinningCode> my_lottery_list) {
        this.my_lottery_list = my_lottery_list;
    }

    public void setNew_bullet_lottery(int new_bullet_lottery) {
        this.new_bullet_lottery = new_bullet_lottery;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPrize_at(String prize_at) {
        this.prize_at = prize_at;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setScore_avg(String score_avg) {
        this.score_avg = score_avg;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic(RespLotteryTopic topic) {
        this.topic = topic;
    }

    public void setUser_lottery_status(int user_lottery_status) {
        this.user_lottery_status = user_lottery_status;
    }

    public void setWin_code_desc(String win_code_desc) {
        this.win_code_desc = win_code_desc;
    }

    /**
     * Declared after the accessors that use it; its position changes nothing about how it is read
     * or written.
     */
    private String lottery_top_desc;
}
