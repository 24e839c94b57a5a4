/*
 * Models one feed item whose kind is encoded in the master_type and type strings. It carries
 * counters, location, author, pictures, products, coin data and topic and activity info. isPoster,
 * isLongVideo and isShortVideo each test that string pair, isVideo combines the two video checks,
 * and getViewType reduces the result to 0 for video and 1 otherwise. The activity attachment is
 * stored as a raw Gson JsonElement and converted to and from RespActInfo on every get and set,
 * apart from the plain actInfo field.
 */
package com.dorlenia.basebean.resp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class RespFeedRecommend {

    private String id;

    private String content;
    private String cover;
    private ArrayList<RespGroupInfo> groups_info;
    private boolean is_fans;
    private int is_praise;
    private boolean is_comment;
    private String latitude;
    private String location;
    private String longitude;
    private String status;
    private String account_type;
    private String created_at;
    private String title;
    private ArrayList<RespRankProducts> product_list;
    private String master_type;
    private String type;
    private String share_title;
    /**
     * praise_num, share_num and comments_num are boxed Integers, so they stay null when never set.
     * Unboxing a null one into an int throws NullPointerException.
     */
    private Integer praise_num;
    private Integer share_num;
    private String terminal_name;
    private Integer comments_num;
    private String uid;
    private String topic_praise;
    private String user_top;
    private String show_cover_title;
    private String intro;
    private RespCoinsBean coin_data;
    /**
     * Has the same RespActInfo type as actInfo and the activity accessors, but is a separate field
     * that neither of them reads or writes.
     */
    private RespActInfo topic_info;

    private String vip_flag;

    public String getAccount_type() {
        return account_type;
    }

    /**
     * Stored as a raw JsonElement so any JSON shape can be held here. getActivity_info maps it to
     * RespActInfo only when it is an object.
     */
    private JsonElement activity_info;

    /**
     * Independent of activity_info; setActInfo and setActivity_info never touch each other's
     * field.
     */
    private RespActInfo actInfo;

    public RespActInfo getActInfo() {
        return actInfo;
    }

    /**
     * Builds a fresh RespActInfo with a new Gson on every call, so edits to the returned object
     * are not stored back. An unset field, JsonNull, an array or a primitive all fail the
     * instanceof test and yield null.
     */
    public RespActInfo getActivity_info() {
        if (activity_info instanceof JsonObject)
            return new Gson().fromJson(activity_info, RespActInfo.class);
        else return null;
    }

    public RespCoinsBean getCoin_data() {
        return coin_data;
    }

    public Integer getComments_num() {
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

    public ArrayList<RespGroupInfo> getGroups_info() {
        return groups_info;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMaster_type() {
        return master_type;
    }

    public ArrayList<RespPicture> getPicture() {
        return picture;
    }

    public Integer getPraise_num() {
        return praise_num;
    }

    public ArrayList<RespRankProducts> getProduct_list() {
        return product_list;
    }

    public Integer getShare_num() {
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

    public RespActInfo getTopic_info() {
        return topic_info;
    }

    public String getTopic_praise() {
        return topic_praise;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * getUser and setUser read and write the field named userInfo.
     */
    public RespUserInfo getUser() {
        return userInfo;
    }

    public String getUser_top() {
        return user_top;
    }

    public String getVip_flag() {
        return vip_flag;
    }

    //图片信息
    private ArrayList<RespPicture> picture;

    //玩家信息
    private RespUserInfo userInfo;

    private String view_num;


    public String getView_num() {
        return view_num;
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

    public void setActInfo(RespActInfo actInfo) {
        this.actInfo = actInfo;
    }

    public void setActivity_info(RespActInfo activity_info) {
        // Turns the bean into a Gson tree. A null argument becomes JsonNull, which later makes
        // getActivity_info return null.
        this.activity_info = new Gson().toJsonTree(activity_info, RespActInfo.class);
    }

    public void setCoin_data(RespCoinsBean coin_data) {
        this.coin_data = coin_data;
    }

    public void setComments_num(Integer comments_num) {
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

    public void setGroups_info(ArrayList<RespGroupInfo> groups_markinfo) {
        this.groups_info = groups_markinfo;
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

    public void setIs_fans(boolean is_fans) {
        this.is_fans = is_fans;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMaster_type(String master_type) {
        this.master_type = master_type;
    }

    public void setPicture(ArrayList<RespPicture> picture) {
        this.picture = picture;
    }

    public void setPraise_num(Integer praise_num) {
        this.praise_num = praise_num;
    }

    public void setProduct_list(ArrayList<RespRankProducts> product_list) {
        this.product_list = product_list;
    }

    public void setShare_num(Integer share_num) {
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

    public void setTopic_info(RespActInfo topic_info) {
        this.topic_info = topic_info;
    }

    public void setTopic_praise(String topic_praise) {
        this.topic_praise = topic_praise;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser(RespUserInfo user) {
        this.userInfo = user;
    }

    public void setUser_top(String user_top) {
        this.user_top = user_top;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public void setVip_flag(String vip_flag) {

        this.vip_flag = vip_flag;
    }

    //是帖子
    public boolean isPoster() {
        // TextUtils.equals treats two nulls as equal and a null against a string as unequal, so a
        // null master_type or type makes this and the other kind checks false. For example,
        // master_type "0" with type "2" gives true, while type "3" gives false here but true in
        // isLongVideo.
        return TextUtils.equals(master_type, "0") && (TextUtils.equals(type, "2") || TextUtils.equals(type, "1"));
    }

    /**
     * Tests only master_type "2", so an item with master_type "2" and type "3" counts as a review
     * and also as a short video.
     */
    public boolean isReview() {
        return TextUtils.equals(getMaster_type(), "2");
    }

    /**
     * Depends only on master_type "0", so it is true for posters and long videos alike.
     */
    public boolean isWork() {
        return TextUtils.equals(getMaster_type(), "0");
    }

    public boolean isLongVideo() {
        return TextUtils.equals(master_type, "0") && (TextUtils.equals(type, "3") || TextUtils.equals(type, "4"));
    }

    public boolean isShortVideo() {
        // Needs master_type "1" or "2" together with type "3". Type "4" counts as video only under
        // master_type "0", through isLongVideo.
        return (TextUtils.equals(master_type, "1") || TextUtils.equals(master_type, "2")) && TextUtils.equals(type, "3");
    }

    public boolean isVideo() {
        return isLongVideo() || isShortVideo();
    }

    /**
     * 视频返回 0，其他返回 1
     */
    public int getViewType() {
        // For example, master_type "1" with type "3" is a short video and returns 0. master_type
        // "0" with type "1" is a poster and returns 1, as does any unmatched or null pair.
        if (isVideo()) return 0;
        else
            return 1;
    }
}
