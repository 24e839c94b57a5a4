/*
 * Holds a type string, a value string and a List of ActiveData records, where each ActiveData may
 * point to one RespGroupInfo. Data flows one way: callers fill the objects through setters and
 * read them through getters, with no checks, conversions or derived values anywhere. All three
 * classes implement Serializable because Java serialization must write every object reached
 * through a non-transient field. If any class in the tree dropped the interface, writing the outer
 * object would throw NotSerializableException as soon as a non-null instance of that class was
 * reached.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;
import java.util.List;

public class RespUserRecommendAct implements Serializable {
    private String type;
    private String value;
    /**
     * Null until setList runs. getList returns this same list rather than a copy, so adding or
     * removing items through it changes this object. An empty list and a null list are both passed
     * through as given.
     */
    private  List<ActiveData> list;


    /**
     * Group details attached to an ActiveData through its group_info field. It must keep
     * implementing Serializable, since ActiveData holds it in a non-transient field and is itself
     * serialized as part of the outer list.
     */
    public static class RespGroupInfo implements Serializable {
        private String id;
        private String name;
        private String advert;

        public String getAdvert() {
            return advert;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setAdvert(String advert) {
            this.advert = advert;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One activity record. Apart from score and group_info, every field is a String, so times,
     * counts, prices and status codes arrive as text and are never parsed, compared or
     * range-checked here.
     */
    public static class ActiveData implements Serializable {
        /**
         * The only primitive field in ActiveData: it reads as 0.0f when never set and cannot be
         * null, unlike the String fields around it.
         */
        private float score;
        private String view_vm_count;
        private String prize_num;
        private String id;
        private String talk_count;
        private String start_left;
        /**
         * end_trial_at, server_time and the other time-named fields are plain Strings with no
         * format enforced. Any ordering or countdown logic must parse them first and decide what
         * to do with null or malformed text.
         */
        private String end_trial_at;
        private String apple_num;
        private String void_apple_num;
        private String finish_left;
        private String topic_id;
        private String work_vm_count;
        private String server_time;
        /**
         * apply_status, like act_status further down, is a String rather than an enum or int.
         * Comparisons must use equals and must allow for null.
         */
        private String apply_status;


        private String start_at;
        private String end_at;
        private String title;
        private String desc;
        private String content;
        private String img;
        private String detail_img;
        private String count;

        private String type;
        private String publish_at;
        private String win_roster;
        private String view_count;
        private String act_status;
        private String pc_img;
        private String now_time;
        private String active_desc;
        /**
         * group_id and group_name are stored separately from group_info and are never kept in step
         * with it. Setting one leaves the others unchanged, so a record can carry a group_id that
         * differs from group_info's id.
         */
        private String  group_id;
        private String  group_name;
        private String  work_count;
        private String  soon_desc;
        /**
         * Nested group object, null until setGroup_info runs. A call such as
         * getGroup_info().getName() needs a null check first.
         */
        private RespGroupInfo group_info;
        private String  award;


        /**
         * Product fields, kept as text like the rest. product_num and product_price are not
         * numbers here, so arithmetic needs parsing and a plan for null or empty values.
         */
        private String  product_id;
        private String  product_img;
        private String  product_title;
        private String  product_num;
        private String  product_price;
        private String  act_name;
        private String  prize_at;


        public String getAct_name() {
            return act_name;
        }

        public String getAct_status() {
            return act_status;
        }

        public String getActive_desc() {
            return active_desc;
        }

        public String getApple_num() {
            return apple_num;
        }

        public String getApply_status() {
            return apply_status;
        }

        public String getAward() {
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

        public String getFinish_left() {
            return finish_left;
        }

        public String getGroup_id() {
            return group_id;
        }

        /**
         * Returns the stored RespGroupInfo itself, so changes made through the returned object
         * show up in this record.
         */
        public RespGroupInfo getGroup_info() {
            return group_info;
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

        public String getProduct_img() {
            return product_img;
        }

        public String getProduct_num() {
            return product_num;
        }

        public String getProduct_price() {
            return product_price;
        }

        public String getProduct_title() {
            return product_title;
        }

        public String getPublish_at() {
            return publish_at;
        }

        /**
         * Returns the raw float with no rounding. Any display formatting, such as a fixed number
         * of decimals, is left to the caller.
         */
        public float getScore() {
            return score;
        }

        public String getServer_time() {
            return server_time;
        }

        public String getStart_at() {
            return start_at;
        }

        public String getStart_left() {
            return start_left;
        }

        public String getTalk_count() {
            return talk_count;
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

        public void setAct_status(String act_status) {
            this.act_status = act_status;
        }

        public void setActive_desc(String active_desc) {
            this.active_desc = active_desc;
        }

        public void setApple_num(String apple_num) {
            this.apple_num = apple_num;
        }

        public void setApply_status(String apply_status) {
            this.apply_status = apply_status;
        }

        public void setAward(String award) {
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

        public void setFinish_left(String finish_left) {
            this.finish_left = finish_left;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setGroup_info(RespGroupInfo group_info) {
            this.group_info = group_info;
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

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public void setProduct_num(String product_num) {
            this.product_num = product_num;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public void setProduct_title(String product_title) {
            this.product_title = product_title;
        }

        public void setPublish_at(String publish_at) {
            this.publish_at = publish_at;
        }

        /**
         * Stores the value as given; there is no range check, so negative or NaN values are kept
         * unchanged.
         */
        public void setScore(float score) {
            this.score = score;
        }

        public void setServer_time(String server_time) {
            this.server_time = server_time;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public void setStart_left(String start_left) {
            this.start_left = start_left;
        }

        public void setTalk_count(String talk_count) {
            this.talk_count = talk_count;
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
    }

    /**
     * The outer object's getters and setters below only read and write the stored fields. type and
     * value are independent of the type field inside each ActiveData.
     */
    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public List<ActiveData> getList() {
        return list;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setList(List<ActiveData> list) {
        this.list = list;
    }
}
