/*
 * Holds one content item as a mutable record: text fields, counters, flags, the author as a
 * RespUserInfo, coin data, activity info, and lists of pictures, praising users, products and
 * groups. Each field has a getter and setter that store or return the value as given, with no
 * copying, validation or derived state. The getters for the list fields hand back the same list
 * object that was set, so a caller that modifies it changes this record. Unset references stay
 * null, and unset ints and booleans read 0 and false.
 */
package com.dorlenia.basebean.resp;

import java.util.ArrayList;

/**
 * 基本实体内容
 */

public class RespBaseContent {

    private String master_type;
    private String id;
    private String uid;
    private String location;
    private String status;
    private String type;
    private String account_type;
    private String title;
    private String show_cover_title;
    private String cover;
    private String content;
    private String intro;
    /**
     * praise_num is an int while comments_num and share_num are Strings, so the three counters
     * need different handling: only praise_num can be incremented directly, and the other two must
     * be parsed first and may be null.
     */
    private int praise_num;
    private String share_title;     //分享标题
    /**
     * is_share, is_excellent and is_praise are int flags, not booleans, so any integer can be
     * stored and an unset one reads 0; is_fans and is_comment below are real booleans.
     */
    private int is_share;
    private int is_excellent;
    private String comments_num;
    private String share_num;
    private String created_at;
    private RespUserInfo user;
    private RespCoinsBean coin_data;
    private int is_praise;
    /**
     * is_fans and is_comment are booleans whose accessors follow the is-prefix pattern, which
     * gives isIs_fans and isIs_comment rather than getters.
     */
    private boolean is_fans;
    /**
     * picture, praise_list, product_list and groups_info are declared as ArrayList rather than
     * List, so their setters accept only an ArrayList, and a caller holding another List type must
     * copy into one first.
     */
    private ArrayList<RespPicture> picture;
    private ArrayList<String> praise_list;
    private ArrayList<RespProducts> product_list;
    /**
     * vip_flag and user_top are Strings rather than ints or booleans, so checks against them are
     * text comparisons that must allow for null.
     */
    private String vip_flag;
    private String user_top;
    private String terminal_name;
    private RespPlainActivity activity_info;
    private ArrayList<RespGroupInfo> groups_info;
    private boolean is_comment;
    private String energy_desc;     //能量值描述

    public String getAccount_type() {
        return account_type;
    }

    public RespPlainActivity getActivity_info() {
        return activity_info;
    }

    public RespCoinsBean getCoin_data() {
        return coin_data;
    }

    public String getComments_num() {
        return comments_num;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getEnergy_desc() {
        return energy_desc;
    }

    public ArrayList<RespGroupInfo> getGroups_info() {
        return groups_info;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getIs_excellent() {
        return is_excellent;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public int getIs_share() {
        return is_share;
    }

    public String getLocation() {
        return location;
    }

    public String getMaster_type() {
        return master_type;
    }

    /**
     * Returns the stored list itself, or null if setPicture was never called, in which case
     * iterating it without a null check throws NullPointerException.
     */
    public ArrayList<RespPicture> getPicture() {
        return picture;
    }

    public ArrayList<String> getPraise_list() {
        return praise_list;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public ArrayList<RespProducts> getProduct_list() {
        return product_list;
    }

    public String getShare_num() {
        return share_num;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShow_cover_title() {
        return show_cover_title;
    }

    public String getStatus() {
        return status;
    }

    public String getTerminal_name() {
        return terminal_name;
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

    public RespUserInfo getUser() {
        return user;
    }

    public String getUser_top() {
        return user_top;
    }

    public String getVip_flag() {
        return vip_flag;
    }

    public boolean isIs_comment() {
        return is_comment;
    }

    public boolean isIs_fans() {
        return is_fans;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public void setActivity_info(RespPlainActivity activity_info) {
        this.activity_info = activity_info;
    }

    public void setCoin_data(RespCoinsBean coin_data) {
        this.coin_data = coin_data;
    }

    public void setComments_num(String comments_num) {
        this.comments_num = comments_num;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEnergy_desc(String energy_desc) {
        this.energy_desc = energy_desc;
    }

    public void setGroups_info(ArrayList<RespGroupInfo> groups_info) {
        this.groups_info = groups_info;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_comment(boolean is_comment) {
        this.is_comment = is_comment;
    }

    public void setIs_excellent(int is_excellent) {
        this.is_excellent = is_excellent;
    }

    public void setIs_fans(boolean is_fans) {
        this.is_fans = is_fans;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMaster_type(String master_type) {
        this.master_type = master_type;
    }

    /**
     * Stores the reference without copying, so later changes the caller makes to the same
     * ArrayList show up through getPicture.
     */
    public void setPicture(ArrayList<RespPicture> picture) {
        this.picture = picture;
    }

    public void setPraise_list(ArrayList<String> praise_list) {
        this.praise_list = praise_list;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public void setProduct_list(ArrayList<RespProducts> product_list) {
        this.product_list = product_list;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShow_cover_title(String show_cover_title) {
        this.show_cover_title = show_cover_title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTerminal_name(String terminal_name) {
        this.terminal_name = terminal_name;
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

    public void setUser(RespUserInfo user) {
        this.user = user;
    }

    public void setUser_top(String user_top) {
        this.user_top = user_top;
    }

    public void setVip_flag(String vip_flag) {
        this.vip_flag = vip_flag;
    }
}
