/*
 * Holds one content record as private fields, each with a getter and a setter, and no other logic.
 * Most values are kept as Strings, including the time stamps and counts, while nine status and
 * flag fields are ints. Every setter stores its argument unchanged and every getter returns what
 * was last stored, so an unset String reads as null and an unset int reads as 0. Nothing is
 * validated, derived or kept in step between fields.
 */
package com.dorlenia.basebean.resp;

/**
 * Field names are spelled exactly like the snake_case keys in the sample block below, whose values
 * are only examples; renaming a field or accessor loses that match.
 */
public class RespActiveContent {

    /**
     * id : 1
     * title :
     * type :
     * content :
     * release_flag :
     * product_price :
     * apple_num :
     * publish_at :
     * end_trial_at : 1909212359
     * count :
     * end_at : 1909222359
     * start_at : 1909212359
     * apply_status : 0
     * act_status : 0
     * current_time : 1909211811
     * is_prize : 1
     * user_status : 1
     * prize_num :
     * summary :
     * detail_img :
     * test_act_share_desc :
     * status :
     * past_test_count_str :
     * editor_tips:
     * content_count_str
     */


    private String id;
    private String title;
    private String type;
    private String content;
    private String release_flag;
    private String product_price;
    private String apple_num;
    private String publish_at;
    /**
     * end_trial_at and the other time fields are Strings, and the sample's values all have ten
     * digits. For digit strings of equal length, String.compareTo orders them as numbers would, so
     * "1909212359" sorts before "1909222359". With unequal lengths it does not, so "999" sorts
     * after "1000"; parse these values before comparing them.
     */
    private String end_trial_at;
    private String count;
    private String end_at;
    private String start_at;
    /**
     * apply_status, act_status, is_prize and user_status are primitive ints, so a value that was
     * never set reads as 0. That is the same 0 the sample shows for apply_status and act_status,
     * so the two cases cannot be told apart here.
     */
    private int apply_status;
    private int act_status;
    private String current_time;
    private int is_prize;
    private int user_status;
    private String prize_num;
    private String summary;
    private String detail_img;
    private String test_act_share_desc;
    private String status;
    private String past_test_count_str;
    private String editor_tips;
    /**
     * desc through activity_time_txt have no entry in the sample block above, so it shows no
     * example value or shape for them.
     */
    private String desc;
    private String button_txt;
    private String introduce;
    /**
     * button_status is an int while button_txt is a String; the two are set separately and never
     * checked against each other.
     */
    private int   button_status;
    private int is_popularity_tit;
    private int is_prize_tit;
    private String activity_mark_name;
    private int activity_time_status;
    private int is_allow;
    private String activity_time_txt;
    /**
     * content_count_str is declared last, but its accessors come first below; accessor order in
     * this class does not follow field order, so find accessors by name.
     */
    private String content_count_str;

    public String getContent_count_str() {
        return content_count_str;
    }

    public void setContent_count_str(String content_count_str) {
        this.content_count_str = content_count_str;
    }

    public int getIs_allow() {
        return is_allow;
    }

    public void setIs_allow(int is_allow) {
        this.is_allow = is_allow;
    }

    public String getActivity_time_txt() {
        return activity_time_txt;
    }

    public void setActivity_time_txt(String activity_time_txt) {
        this.activity_time_txt = activity_time_txt;
    }

    public int getActivity_time_status() {
        // activity_time_status and activity_time_txt are independent fields; nothing here keeps
        // the text in line with the status number.
        return activity_time_status;
    }

    public void setActivity_time_status(int activity_time_status) {
        this.activity_time_status = activity_time_status;
    }

    public String getActivity_mark_name() {
        return activity_mark_name;
    }

    public void setActivity_mark_name(String activity_mark_name) {
        this.activity_mark_name = activity_mark_name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getIs_popularity_tit() {
        return is_popularity_tit;
    }

    public void setIs_popularity_tit(int is_popularity_tit) {
        this.is_popularity_tit = is_popularity_tit;
    }

    public int getIs_prize_tit() {
        return is_prize_tit;
    }

    public void setIs_prize_tit(int is_prize_tit) {
        this.is_prize_tit = is_prize_tit;
    }

    public int getButton_status() {
        return button_status;
    }

    public void setButton_status(int button_status) {
        this.button_status = button_status;
    }

    public String getButton_txt() {
        return button_txt;
    }

    public void setButton_txt(String button_txt) {
        this.button_txt = button_txt;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEditor_tips() {
        return editor_tips;
    }

    public void setEditor_tips(String editor_tips) {
        this.editor_tips = editor_tips;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRelease_flag() {
        return release_flag;
    }

    public void setRelease_flag(String release_flag) {
        this.release_flag = release_flag;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getApple_num() {
        return apple_num;
    }

    public void setApple_num(String apple_num) {
        this.apple_num = apple_num;
    }

    public String getPublish_at() {
        return publish_at;
    }

    public void setPublish_at(String publish_at) {
        this.publish_at = publish_at;
    }

    public String getEnd_trial_at() {
        return end_trial_at;
    }

    public void setEnd_trial_at(String end_trial_at) {
        this.end_trial_at = end_trial_at;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public int getApply_status() {
        return apply_status;
    }

    public void setApply_status(int apply_status) {
        this.apply_status = apply_status;
    }

    public int getAct_status() {
        return act_status;
    }

    public void setAct_status(int act_status) {
        this.act_status = act_status;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public int getIs_prize() {
        return is_prize;
    }

    public void setIs_prize(int is_prize) {
        this.is_prize = is_prize;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    /**
     * 中奖文案
     *
     * @return
     */
    public String getPrize_num() {
        // prize_num is a String held apart from the int is_prize; setting either one leaves the
        // other unchanged.
        return prize_num;
    }

    public void setPrize_num(String prize_num) {
        this.prize_num = prize_num;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail_img() {
        return detail_img;
    }

    public void setDetail_img(String detail_img) {
        this.detail_img = detail_img;
    }

    public String getTest_act_share_desc() {
        return test_act_share_desc;
    }

    public void setTest_act_share_desc(String test_act_share_desc) {
        this.test_act_share_desc = test_act_share_desc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 历史试用人数文案
     *
     * @return
     */
    public String getPast_test_count_str() {
        // Returns the stored text as is; no count is computed here, and null comes back if the
        // setter was never called.
        return past_test_count_str;
    }

    public void setPast_test_count_str(String past_test_count_str) {
        this.past_test_count_str = past_test_count_str;
    }

}
