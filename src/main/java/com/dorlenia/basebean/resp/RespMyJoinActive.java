/*
 * Holds one record of this response as mutable state: thirty-seven private fields, each with a
 * public getter and setter that read or write it directly, plus a toString that prints them all.
 * No method checks, converts or links values, so whatever a caller or deserializer stores comes
 * back unchanged. Fields that are never set keep Java defaults: null for Strings, 0 for ints and
 * longs, and false for is_end.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * Implementing Serializable with no declared serialVersionUID means Java derives the version from
 * the class shape, so adding, removing or retyping a field stops earlier serialized copies from
 * loading.
 */
public class RespMyJoinActive implements Serializable {

    /**
     * id, aid and uid are Strings, so records must be matched with equals rather than ==, and an
     * absent value stays null.
     */
    private String id;
    private String aid;
    private String uid;
    /**
     * type, is_award, status, apply_status and act_status are ints that nothing here limits or
     * maps to named cases, so any int from the source is kept as is.
     */
    private int type;
    private int is_award;
    /**
     * created_at, publish_at and end_trial_at are Strings while start_at and end_at are longs, so
     * time values come in two forms and the String ones must be parsed before any arithmetic.
     */
    private String created_at;
    private long start_at;
    private long end_at;
    /**
     * view_count and count are Strings, so numeric use needs parsing, and Integer.parseInt throws
     * on a null or non-numeric value.
     */
    private String view_count;
    private String count;
    /**
     * A primitive boolean, so a record that never had it set reads as false rather than as
     * unknown.
     */
    private boolean is_end;
    private int surplus;
    private String title;
    private String content;
    private String img;
    private String summary;
    private String win_roster;
    private String detail_img;
    private String product_id;
    private int status;
    /**
     * product_price, product_num, apple_num and void_apple_num are Strings, so a value such as
     * "12.5" needs Double.parseDouble before any price or quantity math.
     */
    private String product_price;
    private String product_num;
    private String apple_num;
    private String void_apple_num;
    private String publish_at;
    private String end_trial_at;
    private String work_count;
    private String group_id;
    private String group_name;
    private int apply_status;
    private int act_status;
    /**
     * finish_left and start_left are set separately from start_at and end_at, and no method here
     * derives one from the other, so they agree only if the source sends matching values.
     */
    private long finish_left;
    private long start_left;
    private String act_name;
    private String topic_id;
    private String active_desc;
    /**
     * desc and active_desc have separate accessors, and setting one leaves the other untouched.
     */
    private String desc;

    public String getAct_name() {
        return act_name;
    }

    public int getAct_status() {
        return act_status;
    }

    public String getActive_desc() {
        return active_desc;
    }

    public String getAid() {
        return aid;
    }

    public String getApple_num() {
        return apple_num;
    }

    public int getApply_status() {
        return apply_status;
    }

    public String getContent() {
        return content;
    }

    public String getCount() {
        return count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDesc() {
        return desc;
    }

    public String getDetail_img() {
        return detail_img;
    }

    public long getEnd_at() {
        return end_at;
    }

    public String getEnd_trial_at() {
        return end_trial_at;
    }

    public long getFinish_left() {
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

    public int getIs_award() {
        return is_award;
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

    public long getStart_at() {
        return start_at;
    }

    public long getStart_left() {
        return start_left;
    }

    public int getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public int getSurplus() {
        return surplus;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getView_count() {
        return view_count;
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

    /**
     * The is prefix is added to the full field name, so callers write isIs_end(), which stays
     * false until setIs_end stores true.
     */
    public boolean isIs_end() {
        return is_end;
    }

    public void setAct_name(String act_name) {
        this.act_name = act_name;
    }

    public void setAct_status(int act_status) {
        this.act_status = act_status;
    }

    public void setActive_desc(String active_desc) {
        this.active_desc = active_desc;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setApple_num(String apple_num) {
        this.apple_num = apple_num;
    }

    public void setApply_status(int apply_status) {
        this.apply_status = apply_status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail_img(String detail_img) {
        this.detail_img = detail_img;
    }

    public void setEnd_at(long end_at) {
        this.end_at = end_at;
    }

    public void setEnd_trial_at(String end_trial_at) {
        this.end_trial_at = end_trial_at;
    }

    public void setFinish_left(long finish_left) {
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

    public void setIs_award(int is_award) {
        this.is_award = is_award;
    }

    public void setIs_end(boolean is_end) {
        this.is_end = is_end;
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

    public void setStart_at(long start_at) {
        this.start_at = start_at;
    }

    public void setStart_left(long start_left) {
        this.start_left = start_left;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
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

    /**
     * Concatenates every field into one line that opens with the label MyJoinActiveBean, putting
     * single quotes around String values but not around numbers or the boolean. A null String
     * prints as the word null, so a fresh record with only id set to "7" begins
     * MyJoinActiveBean{id='7', aid='null', uid='null', type=0, and ends with desc='null'}.
     */
    @Override
    public String toString() {
        return "MyJoinActiveBean{" +
                "id='" + id + '\'' +
                ", aid='" + aid + '\'' +
                ", uid='" + uid + '\'' +
                ", type=" + type +
                ", is_award=" + is_award +
                ", created_at='" + created_at + '\'' +
                ", start_at=" + start_at +
                ", end_at=" + end_at +
                ", view_count='" + view_count + '\'' +
                ", count='" + count + '\'' +
                ", is_end=" + is_end +
                ", surplus=" + surplus +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", img='" + img + '\'' +
                ", summary='" + summary + '\'' +
                ", win_roster='" + win_roster + '\'' +
                ", detail_img='" + detail_img + '\'' +
                ", product_id='" + product_id + '\'' +
                ", status=" + status +
                ", product_price='" + product_price + '\'' +
                ", product_num='" + product_num + '\'' +
                ", apple_num='" + apple_num + '\'' +
                ", void_apple_num='" + void_apple_num + '\'' +
                ", publish_at='" + publish_at + '\'' +
                ", end_trial_at='" + end_trial_at + '\'' +
                ", work_count='" + work_count + '\'' +
                ", group_id='" + group_id + '\'' +
                ", group_name='" + group_name + '\'' +
                ", apply_status=" + apply_status +
                ", act_status=" + act_status +
                ", finish_left=" + finish_left +
                ", start_left=" + start_left +
                ", act_name='" + act_name + '\'' +
                ", topic_id='" + topic_id + '\'' +
                ", active_desc='" + active_desc + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
