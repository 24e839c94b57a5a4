/*
 * Holds the data of one content entry on top of what RespBaseContent provides, as private fields
 * reached only through getter and setter pairs with no checks or conversion. It nests other
 * response beans, a list of RespEffectBean and a second RespContentReview in original_post, so one
 * instance can carry a chain of entries. It also declares an inner ColumnInfo class, though the
 * column_info field itself is typed RespColumnBean.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespContentReview extends RespBaseContent {
    /**
     * Latitude and longitude are kept as strings, so any numeric parsing, and its handling of null
     * or malformed text, is left to callers.
     */
    private String latitude;
    private String longitude;

    private String purchase_desc;
    private String purchase_time;
    /**
     * Price is the only float field; a float keeps about seven significant digits, so a value such
     * as 12345.678 is already rounded when stored.
     */
    private float purchase_price;
    private String topic_praise;

    /**
     * Score is a string rather than a number, as is view_num further down, so ordering or
     * arithmetic on either needs parsing by the caller.
     */
    private String score;

    private RespGroupInfo topic_info;

    /**
     * is_have and is_modify are plain ints that read 0 when never set; the code here gives no
     * meaning to any particular value.
     */
    private int is_have;

    private RespColumnBean column_info;
    /**
     * effect_list stays null until its setter runs, and its getter returns the stored ArrayList
     * itself, so changes made through that reference alter this object.
     */
    private ArrayList<RespEffectBean> effect_list;
    /**
     * Same type as the enclosing class, so an entry can hold another entry; code that walks
     * original_post repeatedly must stop at null.
     */
    private RespContentReview original_post;

    private String view_num;
    private int is_modify;

    private String published_at;
    private String effect_txt;
    /**
     * contentTag is null until setContentTag is called, and getContentTag hands back the same list
     * rather than a copy.
     */
    private ArrayList<String> contentTag;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPurchase_desc() {
        return purchase_desc;
    }

    public void setPurchase_desc(String purchase_desc) {
        this.purchase_desc = purchase_desc;
    }

    public String getPurchase_time() {
        return purchase_time;
    }

    public void setPurchase_time(String purchase_time) {
        this.purchase_time = purchase_time;
    }

    public float getPurchase_price() {
        return purchase_price;
    }

    public void setPurchase_price(float purchase_price) {
        this.purchase_price = purchase_price;
    }


    public String getTopic_praise() {
        return topic_praise;
    }

    public void setTopic_praise(String topic_praise) {
        this.topic_praise = topic_praise;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }


    public RespGroupInfo getTopic_info() {
        return topic_info;
    }

    public void setTopic_info(RespGroupInfo topic_info) {
        this.topic_info = topic_info;
    }

    public RespColumnBean getColumn_info() {
        return column_info;
    }

    public void setColumn_info(RespColumnBean column_info) {
        this.column_info = column_info;
    }

    public int getIs_have() {
        return is_have;
    }

    public void setIs_have(int is_have) {
        this.is_have = is_have;
    }

    public ArrayList<RespEffectBean> getEffect_list() {
        return effect_list;
    }

    public void setEffect_list(ArrayList<RespEffectBean> effect_list) {
        this.effect_list = effect_list;
    }

    public RespContentReview getOriginal_post() {
        return original_post;
    }

    public void setOriginal_post(RespContentReview original_post) {
        this.original_post = original_post;
    }


    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public int getIs_modify() {
        return is_modify;
    }

    public void setIs_modify(int is_modify) {
        this.is_modify = is_modify;
    }

    public String getPublished_at() {
        return published_at;
    }

    public void setPublished_at(String published_at) {
        this.published_at = published_at;
    }

    public String getEffect_txt() {
        return effect_txt;
    }

    public void setEffect_txt(String effect_txt) {
        this.effect_txt = effect_txt;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing RespContentReview instance, as in
     * review.new ColumnInfo().
     */
    public class ColumnInfo implements Serializable {
        private int topic_id;
        private String name;
        private String id;
        private int sort;
        private int apply_uid;

        public int getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getApply_uid() {
            return apply_uid;
        }

        public void setApply_uid(int apply_uid) {
            this.apply_uid = apply_uid;
        }

        /**
         * Prints id first even though topic_id is the first field, and a null name prints as the
         * text null inside the quotes, e.g. ColumnInfo{id=7, name='null', topic_id=0, apply_uid=0,
         * sort=0}.
         */
        @Override
        public String toString() {
            return "ColumnInfo{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", topic_id=" + topic_id +
                    ", apply_uid=" + apply_uid +
                    ", sort=" + sort +
                    '}';
        }
    }

    public ArrayList<String> getContentTag() {
        return contentTag;
    }

    public void setContentTag(ArrayList<String> contentTag) {
        this.contentTag = contentTag;
    }

}
