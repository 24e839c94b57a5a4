/*
 * Represents one mixed search-result row and maps it to a view type for the adapter library's
 * MultiItemEntity interface through getItemType. That method reads only master_type and type, both
 * Strings. The remaining fields are plain data with getters and setters.
 */
package com.dorlenia.basebean.resp;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RespSearchContentList implements MultiItemEntity {

    /**
     * View-type codes returned by getItemType. The values are not in declaration order, and the
     * trailing numbers in the comments are the master_type strings that map to them.
     */
    public static final int TYPE_DYNAMIC = 0;    //帖子
    public static final int TYPE_WORK = 1;    //作品
    public static final int TYPE_RECOMMEND_CIRCLE = 3;  //荐圈子 20
    /**
     * No branch of getItemType returns this value.
     */
    public static final int TYPE_RECOMMEND_LIVE = 4;
    public static final int TYPE_RECOMMEND_TALENT = 2;  //荐达人 21
    public static final int TYPE_ADVERTISING = 5;//广告
    public static final int TYPE_ACTIVITY = 6;//活动

    /**
     * Boxed Integer, so it may be null, and unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer praise_num;
    private String nickname;
    private String id;
    private String cover;
    private String content;
    private String uid;
    private String profile_image;

    private String master_type;
    private int group_attr_auth;
    private String type;
    private String picture;
    private String wsize;
    private String hsize;

    private String title;


    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public int getGroup_attr_auth() {
        return group_attr_auth;
    }

    public String getHsize() {
        return hsize;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getItemType() {
        // Branches are tested top to bottom and the first match wins. TextUtils.equals treats two
        // nulls as equal and null against text as unequal, so a null master_type fails every
        // master_type test.
        if (TextUtils.equals(master_type, "20")) {
            return TYPE_RECOMMEND_CIRCLE;
        } else if (TextUtils.equals(master_type, "21")) {
            return TYPE_RECOMMEND_TALENT;
        } else if (TextUtils.equals(master_type, "24")) {
            return TYPE_ADVERTISING;
        } else if (TextUtils.equals(master_type, "0") && (TextUtils.equals(type, "31") || TextUtils.equals(type, "32") || TextUtils.equals(type, "33"))
                || TextUtils.equals(type, "34")) {
            return TYPE_ACTIVITY;
        } else if (TextUtils.equals(master_type, "1") || TextUtils.equals(master_type, "2")) {
            return TYPE_DYNAMIC;
        } else if (TextUtils.equals(master_type, "0")) {
            return TYPE_WORK;
        }
        // Any other master_type, including null or "5", falls back to TYPE_DYNAMIC.
        return TYPE_DYNAMIC;
    }

    public String getMaster_type() {
        return master_type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPicture() {
        return picture;
    }

    public Integer getPraise_num() {
        return praise_num;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getWsize() {
        return wsize;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setGroup_attr_auth(int group_attr_auth) {
        this.group_attr_auth = group_attr_auth;
    }

    public void setHsize(String hsize) {
        this.hsize = hsize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaster_type(String master_type) {
        this.master_type = master_type;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPraise_num(Integer praise_num) {
        this.praise_num = praise_num;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWsize(String wsize) {
        this.wsize = wsize;
    }
}
