/*
 * Holds one group's details and moves them between Android components through Parcel. The Parcel
 * constructor and writeToParcel handle the same thirteen strings and one boolean, in the same
 * order. When Android rebuilds the object, CREATOR hands the Parcel to that constructor. rules,
 * category_info and column are set only through setters and are never written to the Parcel, so a
 * copy rebuilt from one has all three null. The getters and setters only read and assign fields,
 * with no checks or copies.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RespGroupInfo implements Parcelable {
    private String id;//话题id
    private String name ;//话题名称
    private String summary ;//话题描述
    private String background_image ;//话题背景图
    private String notice;//公告
    private String advert;//广告语
    private String void_hots_count ;//默认热度值
    private String hots_count ;//话题热度值
    private String users_count;//参与用户数量
    private String void_users_count ;//马甲用户数量
    private String show_goods;//显示的消耗道具
    private String posts_count ;//作品数量
    private String topic_type;//类型
    /**
     * Held as a plain Object, so a caller must test its runtime type before casting; it is not
     * parcelled.
     */
    private Object rules;//规则

    private boolean has_act;//是否参与活动

    private RespCategoryInfo category_info;//活动所属分类
    /**
     * The setter stores the caller's list reference itself, so a change made through either
     * reference shows in both; not parcelled.
     */
    private List<RespColumnBean> column; //所属栏目

    /**
     * Reads the fields in exactly the order writeToParcel writes them: thirteen strings, then one
     * byte. Parcel values carry no names, so moving or adding a field on only one side shifts
     * every later read onto the wrong value.
     */
    public RespGroupInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        summary = in.readString();
        background_image = in.readString();
        notice = in.readString();
        advert = in.readString();

        void_hots_count = in.readString();
        hots_count = in.readString();
        users_count = in.readString();
        void_users_count = in.readString();
        show_goods = in.readString();
        posts_count = in.readString();

        topic_type = in.readString();

        // Any non-zero byte counts as true; writeToParcel only ever writes 1 or 0.
        has_act = in.readByte() != 0;
    }

    public String getAdvert() {
        return advert;
    }

    public String getBackground_image() {
        return background_image;
    }

    public RespCategoryInfo getCategory_info() {
        return category_info;
    }

    public List<RespColumnBean> getColumn() {
        return column;
    }

    public String getHots_count() {
        return hots_count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public String getPosts_count() {
        return posts_count;
    }

    public Object getRules() {
        return rules;
    }

    public String getShow_goods() {
        return show_goods;
    }

    public String getSummary() {
        return summary;
    }

    public String getTopic_type() {
        return topic_type;
    }

    public String getUsers_count() {
        return users_count;
    }

    public String getVoid_hots_count() {
        return void_hots_count;
    }

    public String getVoid_users_count() {
        return void_users_count;
    }

    public boolean isHas_act() {
        return has_act;
    }

    public void setAdvert(String advert) {
        this.advert = advert;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public void setCategory_info(RespCategoryInfo category_info) {
        this.category_info = category_info;
    }

    public void setColumn(List<RespColumnBean> column) {
        this.column = column;
    }

    public void setHas_act(boolean has_act) {
        this.has_act = has_act;
    }

    public void setHots_count(String hots_count) {
        this.hots_count = hots_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPosts_count(String posts_count) {
        this.posts_count = posts_count;
    }

    public void setRules(Object rules) {
        this.rules = rules;
    }

    public void setShow_goods(String show_goods) {
        this.show_goods = show_goods;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTopic_type(String topic_type) {
        this.topic_type = topic_type;
    }

    public void setUsers_count(String users_count) {
        this.users_count = users_count;
    }

    public void setVoid_hots_count(String void_hots_count) {
        this.void_hots_count = void_hots_count;
    }

    public void setVoid_users_count(String void_users_count) {
        this.void_users_count = void_users_count;
    }

    /**
     * Returning 0 tells Android that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(summary);
        dest.writeString(background_image);
        dest.writeString(notice);
        dest.writeString(advert);

        dest.writeString(void_hots_count);
        dest.writeString(hots_count);
        dest.writeString(users_count);
        dest.writeString(void_users_count);
        dest.writeString(show_goods);
        dest.writeString(posts_count);

        dest.writeString(topic_type);
        // The boolean travels as a byte: true becomes 1 and false becomes 0.
        dest.writeByte((byte) (has_act ? 1 : 0));
    }

    /**
     * Android looks up this public static field by name to rebuild the object. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the given size whose
     * slots are all null.
     */
    public static final Creator<RespGroupInfo> CREATOR = new Creator<RespGroupInfo>() {
        @Override
        public RespGroupInfo createFromParcel(Parcel in) {
            return new RespGroupInfo(in);
        }

        @Override
        public RespGroupInfo[] newArray(int size) {
            return new RespGroupInfo[size];
        }
    };
}
