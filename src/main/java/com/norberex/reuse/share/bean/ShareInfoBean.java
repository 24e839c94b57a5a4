/*
 * Carries the fields a share action may need for one item in a single object. These cover web_
 * display values, report and save data, topic, activity and product ids, and forwarding data about
 * the original author and the forwarding user. The object is handed out through four narrow views:
 * IUmShare, IPrivateLetter, IForward and ITopicShare. Accessors store and return values unchanged;
 * the only derived value is isWork. Two accessor pairs, getUser_img/setUser_img and
 * getUserImg/setUserImg, share the user_img field, so a write through either interface is seen by
 * both.
 */
package com.norberex.reuse.share.bean;

import android.text.TextUtils;

import java.util.List;

public class ShareInfoBean implements IUmShare, IPrivateLetter, IForward, ITopicShare {
    /*临时标题数据字段*/
    private List<String> title_name;
    /*话题id*/
    private int topic_id;
    /*0 自己 1其他人 -1 未登录 */
    private int isAttention;

    /**
     * Starts at 0 until setId is called, so an unset id cannot be told apart from an id of 0.
     */
    private int id;
    private int user_type;
    private String title;
    private String cover;
    private String shareUid;
    /**
     * The web_ strings, colours included, are stored with no format check; web_height and
     * web_isPoster are ints that start at 0.
     */
    private String web_describe;
    private String web_shareUrl;
    private String web_backdropColor;
    private String web_descColor;
    private String web_titleColor;
    private int web_height;
    private int web_isPoster;
    /**
     * 举报-  "0"-动态，"1"-资讯，"2"-活动，"3"-众测，"4"-转卖，"5"-普通评论，"6"-回复，"7"-系统，"8"用户
     * 回收-  0评论 1 动态 2 话题 3 资讯
     */
    private String type;
    /* 保存URL */
    private String save_url;
    /**
     * Backs both getUser_img/setUser_img from IForward and getUserImg/setUserImg from
     * IPrivateLetter; whichever setter ran last decides what both getters return.
     */
    private String user_img;
    /*转卖商品id*/
    private int product_id;
    /**
     * 用户的状态 0 = 正常 1 = 禁言 2= 封号
     */
    private int status;
    private int isBlock;
    /*是否允许使用工坊接口*/
    private boolean isWorkPass=true;
    /** 0 作品  1 合辑（多图 ）*/
    private String master_type;
    /**
     * Kept as a String, while topic_id, product_id and id are ints, so comparing these ids needs
     * different operations.
     */
    private String activity_id;
    /**
     0-败，1-成功，2-报名审核中，3-未报名，4-待发布作品，5-和动态的按钮一样 0 4 6
     报名成功文案是：晒作品
     待生成的作品文案是：作品生成中
     其他文案是点击查看即可
     *
     */
    private String activity_btn_content;

    /**0不修改 1修改*/
    private int is_modify;

    /**原创者ID*/
    private String origin_uid;
    /**
     * Unlike the other origin_ fields, its accessors are not part of IForward, so code holding
     * only the IForward view can neither read nor set it.
     */
    private String origin_id;
    /**原创者名字*/
    private String origin_name;
    /**名称 封面*/
    private String origin_cover;
    /**标题 文案 文字*/
    private String origin_title;
    /**原创者照片*/
    private String origin_img;
    /**
     * IForward's setTime writes here as plain text, with no parsing or format check.
     */
    private String time;
    /*是否转发*/
    private boolean isForward;

    /**
     * isWorkPass starts true, unlike the other flags, which start false or 0, so an object whose
     * setter is never called reports true.
     */
    public void setWorkPass(boolean workPass) {
        isWorkPass = workPass;
    }

    public boolean isWorkPass() {
        return isWorkPass;
    }


    public List<String> getTitle_name() {
        return title_name;
    }

    /**
     * Stores the list reference as given, so later changes the caller makes to that list show
     * through getTitle_name.
     */
    public void setTitle_name(List<String> title_name) {
        this.title_name = title_name;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    /**
     * Returns 0 when never set, which is also the first code in the field comment, so an unset
     * value and that case look the same.
     */
    public int getIsAttention() {
        return isAttention;
    }

    /**
     * 0 自己 1其他人 -1 未登录
     */
    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getShareUid() {
        return shareUid;
    }

    public void setShareUid(String shareUid) {
        this.shareUid = shareUid;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getWeb_describe() {
        return web_describe;
    }

    public void setWeb_describe(String web_describe) {
        this.web_describe = web_describe;
    }

    public String getWeb_shareUrl() {
        return web_shareUrl;
    }

    public void setWeb_shareUrl(String web_shareUrl) {
        this.web_shareUrl = web_shareUrl;
    }

    public String getWeb_backdropColor() {
        return web_backdropColor;
    }

    public void setWeb_backdropColor(String web_backdropColor) {
        this.web_backdropColor = web_backdropColor;
    }

    public String getWeb_descColor() {
        return web_descColor;
    }

    public void setWeb_descColor(String web_descColor) {
        this.web_descColor = web_descColor;
    }

    public String getWeb_titleColor() {
        return web_titleColor;
    }

    public void setWeb_titleColor(String web_titleColor) {
        this.web_titleColor = web_titleColor;
    }

    public int getWeb_height() {
        return web_height;
    }

    public void setWeb_height(int web_height) {
        this.web_height = web_height;
    }

    public int getWeb_isPoster() {
        return web_isPoster;
    }

    public void setWeb_isPoster(int web_isPoster) {
        this.web_isPoster = web_isPoster;
    }

    public String getType() {
        return type;
    }

    /**
     * The codes are strings, so "0" must be matched with equals; an int 0 or a padded " 0" will
     * not match.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getSave_url() {
        return save_url;
    }

    public void setSave_url(String save_url) {
        this.save_url = save_url;
    }

    @Override
    public String getUser_img() {
        return user_img;
    }

    @Override
    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public int getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(int isBlock) {
        this.isBlock = isBlock;
    }


    public String getMaster_type() {
        return master_type;
    }

    public void setMaster_type(String master_type) {
        this.master_type = master_type;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_btn_content() {
        return activity_btn_content;
    }

    public void setActivity_btn_content(String activity_btn_content) {
        this.activity_btn_content = activity_btn_content;
    }


    /**
     * TextUtils.equals handles null, so a null master_type gives false rather than an exception.
     * Only the exact string "0" gives true; "1", " 0" and null all give false.
     */
    public boolean isWork() {
        return TextUtils.equals(getMaster_type(), "0");
    }

    public int getIs_modify() {
        return is_modify;
    }

    public void setIs_modify(int is_modify) {
        this.is_modify = is_modify;
    }

    @Override
    public void setOrigin_uid(String origin_uid) {
        this.origin_uid = origin_uid;
    }

    @Override
    public void setOrigin_name(String origin_name) {
        this.origin_name = origin_name;
    }

    /**
     * The parameter is named origin_img, but the value goes into origin_cover; setOrigin_img is
     * the method that writes origin_img.
     */
    @Override
    public void setOrigin_cover(String origin_img) {
        this.origin_cover = origin_img;
    }

    @Override
    public void setOrigin_title(String origin_title) {
        this.origin_title = origin_title;
    }

    @Override
    public void setOrigin_img(String origin_img) {
        this.origin_img = origin_img;
    }

    @Override
    public void setForward(boolean forward) {
        isForward = forward;
    }

    @Override
    public void setForwardContent(String forwardContent) {
        this.forwardContent = forwardContent;
    }

    @Override
    public String getForwardContent() {
        return forwardContent;
    }

    /**
     * Writes the same field as setUser_img, so a value set through IPrivateLetter is also returned
     * by IForward's getUser_img, and the reverse.
     */
    @Override
    public void setUserImg(String user_img) {
        this.user_img = user_img;
    }

    @Override
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    @Override
    public void setTime(String time) {
        this.time = time;
    }

    public void setOrigin_id(String origin_id) {
        this.origin_id = origin_id;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    /**
     * Fields declared among the methods behave like any other field. Only instance initializers
     * run in textual order, and isWorkPass is the only field with one, so adding initializers is
     * where placement would start to matter.
     */
    private String other;

    /**
     * Backs IForward's getForwardContent/setForwardContent and stays null until set.
     */
    private String forwardContent;
    private String shopUid;
    private String user_name;
    /**
     * Separate from web_isPoster; no code here links the two values.
     */
    private int poster_type;
    private String dynamicState;

    public String getShopUid() {
        return shopUid;
    }

    public void setShopUid(String shopUid) {
        this.shopUid = shopUid;
    }

    @Override
    public String getOrigin_uid() {
        return origin_uid;
    }

    @Override
    public String getOrigin_name() {
        return origin_name;
    }

    @Override
    public String getOrigin_cover() {
        return origin_cover;
    }

    @Override
    public String getOrigin_title() {
        return origin_title;
    }

    @Override
    public String getOrigin_img() {
        return origin_img;
    }

    @Override
    public boolean isForward() {
        return isForward;
    }

    @Override
    public String getTime() {
        return time;
    }

    @Override
    public String getUser_uid() {
        return user_uid;
    }

    @Override
    public String getUser_name() {
        return user_name;
    }

    public String getDynamicState() {
        return dynamicState;
    }

    public String getOrigin_id() {
        return origin_id;
    }

    public void setDynamicState(String dynamicState) {
        this.dynamicState = dynamicState;
    }

    @Override
    public String getUserImg() {
        return user_img;
    }

    public int getPoster_type() {
        return poster_type;
    }

    public void setPoster_type(int poster_type) {
        this.poster_type = poster_type;
    }

    /**
     * join_count is a String while join_type is an int, and only join_type is exposed through
     * ITopicShare.
     */
    private String join_count;
    /**
     * Backs IForward's getUser_uid/setUser_uid. It is distinct from shareUid, shopUid and
     * origin_uid, which are separate fields with their own accessors.
     */
    private String user_uid;
    private int join_type;

    @Override
    public int getJoin_type() {
        return join_type;
    }

    @Override
    public void setJoin_type(int join_type) {
        this.join_type = join_type;
    }

    public String getJoin_count() {
        return join_count;
    }

    public void setJoin_count(String join_count) {
        this.join_count = join_count;
    }

    /**
     * Returns share_desc, declared at the end of the class, the only field reached through
     * IUmShare.
     */
    @Override
    public String getShare_desc() {
        return share_desc;
    }

    @Override
    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    /**
     * Independent of user_img and origin_img; setting one image field never changes another, apart
     * from the two user_img accessor pairs.
     */
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /*话题分享标题描述*/
    private String share_desc;
}
