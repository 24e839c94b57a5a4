/*
 * Holds the detail of one content item: texts, author, group, location, counters, pictures, hot
 * comments and attached product, coin and activity beans. Most fields are reached through getter
 * and setter pairs, and the two derived checks, isReview and isWork, read master_type through its
 * getter. It depends on android.text.TextUtils for those checks.
 */
package com.dorlenia.basebean.resp;

import android.text.TextUtils;

import java.util.List;

public class RespDetailInfo {

    private String base_url;
    private String intro;
    private String cover;
    private int isPraise;

    private RespUserInfo userInfo;

    private String show_cover_title;
    private String groupId;
    private String groupName;


    private String uid;
    private String token;
    private String recom_label;
    private String master_type;
    private String status;
    private String terminal_name;
    private String terminal;
    private String version;

    private String latitude;
    private String longitude;
    private String location;
    private String topic_praise;

    private String title;

    private String content;
    private String type;
    private int sourceType;
    private String id;

    private String share_title;
    /**
     * The three counters are primitive ints starting at 0, while their getters return Integer by
     * autoboxing, so those getters never return null and unboxing their results cannot throw.
     */
    private int praise_num;
    private int comments_num;
    private int share_num;

    private String created_at;

    private String updated_miltime;

    /**
     * is_block and is_del are strings, unlike the int counters and flags, so any test on them is a
     * text comparison.
     */
    private String is_block;

    private String is_del;
    private String themestyle;

    /**
     * isReview and isWork both go through this getter rather than the field, so overriding it in a
     * subclass changes both checks.
     */
    public String getMaster_type() {
        return master_type;
    }

    public void setMaster_type(String master_type) {
        this.master_type = master_type;
    }

    /**
     * hotComments and picture stay null until set, and their getters hand back the stored list,
     * not a copy.
     */
    private List<RespHotComment> hotComments;
    private List<RespPicture> picture;

    private RespProductInfo productInfo;

    private RespCoinsBean coin_data;
    private RespActInfo actInfo;

    public void setCoin_data(RespCoinsBean coin_data) {
        this.coin_data = coin_data;
    }

    public void setActInfo(RespActInfo actInfo) {
        this.actInfo = actInfo;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    /**
     * True only when master_type is exactly the string "2"; TextUtils.equals returns false when
     * one side is null, so an unset master_type gives false here and in isWork.
     */
    public boolean isReview() {
        return TextUtils.equals(getMaster_type() , "2");
    }
    /**
     * Same test against "0"; a master_type such as "1", or " 0" with a leading space, makes both
     * isReview and isWork false.
     */
    public boolean isWork() {
        return TextUtils.equals(getMaster_type() , "0");
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getComments_num() {
        return comments_num;
    }

    public void setComments_num(int comments_num) {
        this.comments_num = comments_num;
    }

    public List<RespHotComment> getHotComments() {
        return hotComments;
    }

    public void setHotComments(List<RespHotComment> hotComments) {
        this.hotComments = hotComments;
    }

    public RespUserInfo getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(RespUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<RespPicture> getPicture() {
        return picture;
    }

    public void setPicture(List<RespPicture> picture) {
        this.picture = picture;
    }

    public String getRecom_label() {
        return recom_label;
    }

    public void setRecom_label(String recom_label) {
        this.recom_label = recom_label;
    }

    public String getTerminal_name() {
        return terminal_name;
    }

    public void setTerminal_name(String terminal_name) {
        this.terminal_name = terminal_name;
    }

    public Integer getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public Integer getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdated_miltime() {
        return updated_miltime;
    }

    public void setUpdated_miltime(String updated_miltime) {
        this.updated_miltime = updated_miltime;
    }

    public String getIs_block() {
        return is_block;
    }

    public void setIs_block(String is_block) {
        this.is_block = is_block;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public RespProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(RespProductInfo productInfo) {
        this.productInfo = productInfo;
    }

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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public RespCoinsBean getCoin_data() {
        return coin_data;
    }

    public RespActInfo getActInfo() {
        return actInfo;
    }

    /**
     * The only constructor, so the class has no no-argument constructor; its body is empty, so a
     * new instance has every field null or 0 whatever arguments are passed, and values are filled
     * in afterward through the setters.
     */
    public RespDetailInfo(String intro, String cover, String content, String type, String id) {
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getShow_cover_title() {
        return show_cover_title;
    }

    public void setShow_cover_title(String show_cover_title) {
        this.show_cover_title = show_cover_title;
    }

    public String getTopic_praise() {
        return topic_praise;
    }

    public void setTopic_praise(String topicPraise) {
        this.topic_praise = topicPraise;
    }

}
