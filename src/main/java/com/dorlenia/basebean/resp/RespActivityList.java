/*
 * Holds one entry of an activity list as a mutable record: each field has a plain getter and
 * setter that stores or returns the value unchanged, with no validation, copying or derived state.
 * Most values, including those named count, product_price and start_at, are kept as Strings; only
 * apply_status, act_status and award are ints. No field depends on another, so setters may be
 * called in any order and any number of times. toString renders the current state as one line for
 * logging.
 */
package com.dorlenia.basebean.resp;

public class RespActivityList {

    /**
     * Every String field starts as null and every int as 0 until it is set, and getters return
     * that default rather than failing.
     */
    private String id;
    private String title;
    private String type;
    private String content;
    private String img;
    /**
     * count and the fields whose names end in _count or _num are Strings, so a caller doing
     * arithmetic must parse them first: Integer.parseInt("12") gives 12, while null or "abc" makes
     * it throw NumberFormatException.
     */
    private String count;
    private String view_count;
    /**
     * start_at and end_at are stored exactly as given; nothing here parses them or checks that one
     * comes before the other, so any such check belongs to the caller.
     */
    private String start_at;
    private String end_at;
    private String win_roster;
    private String detail_img;
    private String product_id;
    /**
     * Kept as text, so "9.90" stays "9.90" instead of becoming the number 9.9; any rounding or
     * parsing happens wherever it is read.
     */
    private String product_price;
    private String product_num;
    private String apple_num;
    /**
     * apple_num and void_apple_num are independent values, and setting one never changes the
     * other.
     */
    private String void_apple_num;
    private String publish_at;
    private String end_trial_at;
    private String work_count;
    private String view_vm_count;
    private String work_vm_count;
    private String prize_num;
    /**
     * group_id and group_name are set separately, so nothing here keeps them describing the same
     * group.
     */
    private String group_id;
    private String group_name;
    /**
     * Primitive int, so a value that was never set reads as 0 and cannot be told apart from an
     * explicit 0; the same holds for act_status and award.
     */
    private int apply_status;
    private int act_status;
    private String finish_left;
    private String start_left;
    private String act_name;
    private String topic_id;
    /**
     * active_desc, desc and energy_carve_desc are three separate Strings, and each setter replaces
     * only its own field.
     */
    private String active_desc;
    private String desc;
    private String energy_carve_desc;
    private int award;
    private String activity_mark_name;

    public String getAct_name() {
        return act_name;
    }

    public int getAct_status() {
        return act_status;
    }

    public String getActive_desc() {
        return active_desc;
    }

    public String getActivity_mark_name() {
        return activity_mark_name;
    }

    public String getApple_num() {
        return apple_num;
    }

    public int getApply_status() {
        return apply_status;
    }

    public int getAward() {
        return award;
    }

    public String getContent() {
        return content;
    }

    public String getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public String getDetail_img() {
        return detail_img;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getEnd_trial_at() {
        return end_trial_at;
    }

    public String getEnergy_carve_desc() {
        return energy_carve_desc;
    }

    public String getFinish_left() {
        return finish_left;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getPrize_num() {
        return prize_num;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_num() {
        return product_num;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getPublish_at() {
        return publish_at;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getStart_left() {
        return start_left;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getType() {
        return type;
    }

    public String getView_count() {
        return view_count;
    }

    public String getView_vm_count() {
        return view_vm_count;
    }

    public String getVoid_apple_num() {
        return void_apple_num;
    }

    public String getWin_roster() {
        return win_roster;
    }

    public String getWork_count() {
        return work_count;
    }

    public String getWork_vm_count() {
        return work_vm_count;
    }

    public void setAct_name(String act_name) {
        this.act_name = act_name;
    }

    /**
     * Accepts any int, negative included; no range is enforced here or in the other int setters.
     */
    public void setAct_status(int act_status) {
        this.act_status = act_status;
    }

    public void setActive_desc(String active_desc) {
        this.active_desc = active_desc;
    }

    public void setActivity_mark_name(String activity_mark_name) {
        this.activity_mark_name = activity_mark_name;
    }

    public void setApple_num(String apple_num) {
        this.apple_num = apple_num;
    }

    public void setApply_status(int apply_status) {
        this.apply_status = apply_status;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail_img(String detail_img) {
        this.detail_img = detail_img;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public void setEnd_trial_at(String end_trial_at) {
        this.end_trial_at = end_trial_at;
    }

    public void setEnergy_carve_desc(String energy_carve_desc) {
        this.energy_carve_desc = energy_carve_desc;
    }

    public void setFinish_left(String finish_left) {
        this.finish_left = finish_left;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPrize_num(String prize_num) {
        this.prize_num = prize_num;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public void setPublish_at(String publish_at) {
        this.publish_at = publish_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public void setStart_left(String start_left) {
        this.start_left = start_left;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public void setView_vm_count(String view_vm_count) {
        this.view_vm_count = view_vm_count;
    }

    public void setVoid_apple_num(String void_apple_num) {
        this.void_apple_num = void_apple_num;
    }

    public void setWin_roster(String win_roster) {
        this.win_roster = win_roster;
    }

    public void setWork_count(String work_count) {
        this.work_count = work_count;
    }

    public void setWork_vm_count(String work_vm_count) {
        this.work_vm_count = work_vm_count;
    }

    /**
     * The output is labelled TopicListData; String fields appear inside single quotes, while
     * apply_status, act_status and award appear bare.
     */
    @Override
    public String toString() {
        // A null String prints as the text null inside quotes, so an unset title shows as
        // title='null' and looks like a real value in logs. A newly added field shows up here only
        // if it is also appended to this chain.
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
