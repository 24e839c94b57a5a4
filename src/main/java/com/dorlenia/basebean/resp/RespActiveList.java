/*
 * Holds one entry of a list response as private fields with plain getters and setters, plus a
 * toString for logging. Most values, counts and times included, are Strings, while user_status,
 * apply_status, act_status, award and type_attr are ints. Setters store their argument unchanged
 * and getters return it, so an unset String reads as null and an unset int reads as 0. The only
 * method with more than one statement's worth of work is toString, which joins most fields into
 * one line.
 */
package com.dorlenia.basebean.resp;

/**
 * The sample block below gives the snake_case keys the fields are named after, with example
 * values. Field declaration order differs from the sample's key order; topic_id, for one, is
 * declared fourth.
 */
public class RespActiveList {


    /**
     * id : 5096
     * title : 中奖力度、红酒、奢侈品
     * type : 0
     * content :
     * img :
     * count : 0
     * view_count : 0
     * start_at : 0
     * end_at : 0
     * win_roster :
     * detail_img :
     * product_id : 0
     * product_price :
     * product_num :
     * apple_num : 1
     * void_apple_num : 1
     * publish_at : 0
     * end_trial_at : 0
     * work_count : 1
     * view_vm_count : 1
     * work_vm_count : 1
     * prize_num : 5000
     * group_id : 0
     * group_name :
     * apply_status : 1
     * act_status : 1
     * finish_left :
     * start_left :
     * act_name :
     * topic_id : 1
     * active_desc : 。
     * desc :
     * award : 1
     * user_status : 1
     * activity_mark_name :
     * type_attr : 1
     * energy_carve_desc:
     */

    private String id;
    private String title;
    private String type;
    private String content;
    private String topic_id;
    private String img;
    private int user_status;
    private String count; //参与人数
    /**
     * view_count, work_count, view_vm_count and work_vm_count are all Strings, and the sample
     * shows them as digits such as "0" and "1". Any arithmetic on them needs a parse that can fail
     * on empty or non-numeric text.
     */
    private String view_count;
    /**
     * start_at, end_at, publish_at and end_trial_at are Strings, shown as "0" in the sample.
     * Compare them only after parsing, because text comparison orders "10" before "9".
     */
    private String start_at;
    private String end_at;
    private String win_roster;
    private String detail_img;
    private String product_id;
    private String product_price;
    private String product_num;
    private String apple_num;
    /**
     * void_apple_num is stored separately from apple_num; the sample gives both as 1, but nothing
     * here relates one to the other.
     */
    private String void_apple_num;
    private String publish_at;
    private String end_trial_at;
    private String work_count;
    private String view_vm_count;
    private String work_vm_count;
    private String prize_num;
    private String group_id;
    private String group_name;
    /**
     * apply_status and act_status are primitive ints, so a missing value and an explicit 0 both
     * read as 0 and cannot be told apart.
     */
    private int apply_status;
    private int act_status;
    /**
     * finish_left and start_left hold the text they are given; nothing here computes them from
     * start_at or end_at.
     */
    private String finish_left;
    private String start_left;
    private String act_name;
    private String active_desc;
    private String desc;
    /**
     * award is an int while prize_num and apple_num are Strings; each is set on its own, and none
     * is derived from another.
     */
    private int award;
    private String activity_mark_name;
    /**
     * type_attr is an int but type is a String. A check on type therefore compares text, such as
     * the sample's "0", while a check on type_attr compares numbers.
     */
    private int type_attr;
    private String energy_carve_desc;

    public String getEnergy_carve_desc() {
        return energy_carve_desc;
    }

    public void setEnergy_carve_desc(String energy_carve_desc) {
        this.energy_carve_desc = energy_carve_desc;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * 参与人数文案
     *
     * @return
     */
    public String getCount() {
        // Returns the stored String unchanged, or null if setCount was never called; no counting
        // happens in this class.
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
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

    public String getWin_roster() {
        return win_roster;
    }

    public void setWin_roster(String win_roster) {
        this.win_roster = win_roster;
    }

    public String getDetail_img() {
        return detail_img;
    }

    public void setDetail_img(String detail_img) {
        this.detail_img = detail_img;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    /**
     * 奖品金额
     *
     * @return
     */
    public String getApple_num() {
        return apple_num;
    }

    public void setApple_num(String apple_num) {
        this.apple_num = apple_num;
    }

    public String getVoid_apple_num() {
        return void_apple_num;
    }

    public void setVoid_apple_num(String void_apple_num) {
        this.void_apple_num = void_apple_num;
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

    public String getWork_count() {
        return work_count;
    }

    public void setWork_count(String work_count) {
        this.work_count = work_count;
    }

    public String getView_vm_count() {
        return view_vm_count;
    }

    public void setView_vm_count(String view_vm_count) {
        this.view_vm_count = view_vm_count;
    }

    public String getWork_vm_count() {
        return work_vm_count;
    }

    public void setWork_vm_count(String work_vm_count) {
        this.work_vm_count = work_vm_count;
    }

    /**
     * 报名人数
     *
     * @return
     */
    public String getPrize_num() {
        // prize_num is text even when it holds digits, as in the sample's "5000".
        // Integer.parseInt("5000") gives 5000, but an empty or null value throws
        // NumberFormatException there, so it needs its own branch before parsing.
        return prize_num;
    }

    public void setPrize_num(String prize_num) {
        this.prize_num = prize_num;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    /**
     * 类型 0无报名 1未报名 2已报名
     *
     * @return
     */
    public int getApply_status() {
        // Returns the raw int. The mapping in the comment above is not enforced, so any int,
        // including values outside 0 to 2, can be stored and returned.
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

    public String getFinish_left() {
        return finish_left;
    }

    public void setFinish_left(String finish_left) {
        this.finish_left = finish_left;
    }

    public String getStart_left() {
        return start_left;
    }

    public void setStart_left(String start_left) {
        this.start_left = start_left;
    }

    public String getAct_name() {
        return act_name;
    }

    public void setAct_name(String act_name) {
        this.act_name = act_name;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getActive_desc() {
        return active_desc;
    }

    public void setActive_desc(String active_desc) {
        this.active_desc = active_desc;
    }

    /**
     * 描述文案
     *
     * @return
     */
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getAward() {
        return award;
    }

    public void setAward(int award) {
        this.award = award;
    }

    /**
     * 用户作品状态，0未投稿，1已投稿，2进入决赛
     *
     * @return
     */
    public int getUser_status() {
        // As with getApply_status, the 0, 1 and 2 meanings above are only documented;
        // setUser_status accepts any int.
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    public String getActivity_mark_name() {
        return activity_mark_name;
    }

    public void setActivity_mark_name(String activity_mark_name) {
        this.activity_mark_name = activity_mark_name;
    }

    public int getType_attr() {
        return type_attr;
    }

    public void setType_attr(int type_attr) {
        this.type_attr = type_attr;
    }

    /**
     * The leading label in the returned string is fixed text rather than the class name, so search
     * logs for that label when looking for these entries.
     */
    @Override
    public String toString() {
        // Joins 33 of the 37 fields in a fixed order; user_status, activity_mark_name, type_attr
        // and energy_carve_desc are not included. String values are wrapped in single quotes and
        // ints are not, so for id "5096" and apply_status 1 the output contains id='5096' and
        // apply_status=1. A null String prints as 'null', which looks the same as the text "null".
        return "TopicListData{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", img='" + img + '\'' +
                ", count='" + count + '\'' +
                ", view_count='" + view_count + '\'' +
                ", start_at='" + start_at + '\'' +
                ", end_at='" + end_at + '\'' +
                ", win_roster='" + win_roster + '\'' +
                ", detail_img='" + detail_img + '\'' +
                ", product_id='" + product_id + '\'' +
                ", product_price='" + product_price + '\'' +
                ", product_num='" + product_num + '\'' +
                ", apple_num='" + apple_num + '\'' +
                ", void_apple_num='" + void_apple_num + '\'' +
                ", publish_at='" + publish_at + '\'' +
                ", end_trial_at='" + end_trial_at + '\'' +
                ", work_count='" + work_count + '\'' +
                ", view_vm_count='" + view_vm_count + '\'' +
                ", work_vm_count='" + work_vm_count + '\'' +
                ", prize_num='" + prize_num + '\'' +
                ", group_id='" + group_id + '\'' +
                ", group_name='" + group_name + '\'' +
                ", apply_status=" + apply_status +
                ", act_status=" + act_status +
                ", finish_left='" + finish_left + '\'' +
                ", start_left='" + start_left + '\'' +
                ", act_name='" + act_name + '\'' +
                ", topic_id='" + topic_id + '\'' +
                ", active_desc='" + active_desc + '\'' +
                ", desc='" + desc + '\'' +
                ", award=" + award +
                '}';
    }
}
