/*
 * Holds one feed entry's response fields, lets Android pass it between components through a
 * Parcel, and sorts it into a numeric item type. The Parcel constructor and writeToParcel handle
 * only a fixed subset of fields, in one shared order. Everything else, such as origin_content,
 * vote_data, bidding and the list_ fields, comes back null or zero after a round trip. getItemType
 * derives its number from master_type and type, and for forwards from the origin content's pair.
 * isWorkText, isMorningNews, isVideoType and isPoster recompute it on every call rather than
 * caching it.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RespFocusFlow implements Parcelable {

    //主键id
    private String id;
    private String intro;
    //评论数
    private Integer comments_num;
    //点赞数量
    private Integer praise_num;
    //分享数量
    private Integer share_num;
    //是否拉黑
    private String is_block;

    //原文作者信息
    private RespOriginUserInfo origin_userinfo;
    //用户信息
    private RespUserInfo userInfo;
    private RespAdvertising list_ad;
    private String location;
    private String status_text;
    private String created_at;
    //原文内容类型
    private String origin_content_type;
    private RespRecommendTopicOpt list_circle;
    private String topic_praise;
    //标题
    private String title;
    private RespContentVote vote_data;
    private RespListEquip list_equip;
    //是否赞过
    private int isPraise;
    //分享文字内容
    private String share_title;
    //终端名称
    private String terminal_name;
    //所属分组id
    private String groupId;
    //内容类型
    private String master_type;
    //原文内容
    private RespOriginContent origin_content;
    private ArrayList<RespRecommendGroup> list_group;
    //分组数据
    private RespFlowGroupInfo groupInfo;
    //装备id
    private String product_id;
    private String cover;
    //是否早闻
    private int is_morning_news;
    //顶贴
    private int is_top;
    private int is_excellent;
    private String is_del;
    private RespFlowBidding bidding;
    //详情描述
    private String content;
    private String longitude;
    private ArrayList<RespPicture> picture;
    //更新时间
    private String updated_miltime;
    //文案
    private String copywriting;
    //分组名
    private String groupName;
    private String product_img;
    /**
     * Compared as strings such as "1", "3", "6" and "7". Only "7" is what isForward checks, and
     * outside the fixed master types it also sends getItemType into origin_content.
     */
    private String type;
    //装备名
    private String product_title;
    private String product_score;
    private ArrayList<String> praiseProfile;
    private String[] morning_news_desc;
    //显示封面标题
    private String show_cover_title;
    //标签
    private String recom_label;
    private int goodsId;
    private ArrayList<RespRecommendUser> list_user;
    private int push_status;
    //纬度
    private String latitude;
    //话题列表数据
    private ArrayList<RespRecommendTopic> list_topic;
    private RespListAct list_act;
    private RespCoinsBean coin_data;

    private RespContentTag contentTag;

    private RespProductInfo productInfo;

    /**
     * Declared as List, so any implementation can be set, but it is parceled as a typed list of
     * RespHotComment and comes back as an ArrayList.
     */
    private List<RespHotComment> hotComments;

    private RespActInfo actInfo;

    public RespActInfo getActInfo() {
        return actInfo;
    }

    public void setActInfo(RespActInfo actInfo) {
        this.actInfo = actInfo;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, since a Parcel carries no field
     * names. Inserting, removing or reordering one read without doing the same in writeToParcel
     * shifts every later value. The three counts are read as int and boxed, so a count that was
     * null when written arrives as 0, not null.
     */
    public RespFocusFlow(Parcel in) {
        id = in.readString();
        title = in.readString();
        content = in.readString();
        master_type = in.readString();
        type = in.readString();
        // uid and status are declared further down the class but still take their fixed slots in
        // this sequence.
        uid = in.readString();
        intro = in.readString();
        comments_num = in.readInt();
        praise_num = in.readInt();
        share_num = in.readInt();
        status = in.readString();
        is_del = in.readString();
        show_cover_title = in.readString();
        cover = in.readString();
        created_at = in.readString();
        is_block = in.readString();
        updated_miltime = in.readString();
        terminal_name = in.readString();
        location = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        topic_praise = in.readString();
        groupName = in.readString();
        groupId = in.readString();
        // readParcelable uses RespUserInfo's class loader to locate the CREATOR of the class
        // recorded by writeParcelable.
        userInfo = in.readParcelable(RespUserInfo.class.getClassLoader());
        isPraise = in.readInt();
        goodsId = in.readInt();
        // The list is assigned before readTypedList fills it, so picture is never null after
        // unparceling; the same holds for hotComments below.
        picture = new ArrayList<RespPicture>();
        in.readTypedList(picture, RespPicture.CREATOR);
        actInfo = in.readParcelable(RespActInfo.class.getClassLoader());
        hotComments = new ArrayList<>();
        in.readTypedList(hotComments, RespHotComment.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<RespFocusFlow> CREATOR = new Creator<RespFocusFlow>() {
        @Override
        public RespFocusFlow createFromParcel(Parcel in) {
            return new RespFocusFlow(in);
        }

        @Override
        public RespFocusFlow[] newArray(int size) {
            return new RespFocusFlow[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Returns null when the count was never set, and unboxing that into an int throws; after a
     * parcel round trip it is 0 instead.
     */
    public Integer getComments_num() {
        return comments_num;
    }

    public void setComments_num(Integer comments_num) {
        this.comments_num = comments_num;
    }

    public Integer getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(Integer praise_num) {
        this.praise_num = praise_num;
    }

    public Integer getShare_num() {
        return share_num;
    }

    public void setShare_num(Integer share_num) {
        this.share_num = share_num;
    }

    public String getIs_block() {
        return is_block;
    }

    public void setIs_block(String is_block) {
        this.is_block = is_block;
    }


    /**
     * Declared here rather than with the other fields, but parceled directly after the three
     * counts.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String uid;

    public String getProduct_score() {
        return product_score;
    }

    public void setProduct_score(String product_score) {
        this.product_score = product_score;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ArrayList<RespPicture> getPicture() {
        return picture;
    }

    public void setPicture(ArrayList<RespPicture> picture) {
        this.picture = picture;
    }

    public String getShow_cover_title() {
        return show_cover_title;
    }

    public void setShow_cover_title(String show_cover_title) {
        this.show_cover_title = show_cover_title;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String[] getMorning_news_desc() {
        return morning_news_desc;
    }

    public void setMorning_news_desc(String[] morning_news_desc) {
        this.morning_news_desc = morning_news_desc;
    }

    public String getTerminal_name() {
        return terminal_name;
    }

    public void setTerminal_name(String terminal_name) {
        this.terminal_name = terminal_name;
    }

    public RespOriginContent getOrigin_content() {
        return origin_content;
    }

    public void setOrigin_content(RespOriginContent origin_content) {
        this.origin_content = origin_content;
    }

    public RespContentVote getVote_data() {
        return vote_data;
    }

    public void setVote_data(RespContentVote vote_data) {
        this.vote_data = vote_data;
    }

    public RespAdvertising getList_ad() {
        return list_ad;
    }

    public void setList_ad(RespAdvertising list_ad) {
        this.list_ad = list_ad;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_miltime() {
        return updated_miltime;
    }

    public void setUpdated_miltime(String updated_miltime) {
        this.updated_miltime = updated_miltime;
    }

    public RespUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(RespUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public RespRecommendTopicOpt getList_circle() {
        return list_circle;
    }

    public void setList_circle(RespRecommendTopicOpt list_circle) {
        this.list_circle = list_circle;
    }

    public String getOrigin_content_type() {
        return origin_content_type;
    }

    public void setOrigin_content_type(String origin_content_type) {
        this.origin_content_type = origin_content_type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getTopic_praise() {
        return topic_praise;
    }

    public void setTopic_praise(String topic_praise) {
        this.topic_praise = topic_praise;
    }

    public RespListEquip getList_equip() {
        return list_equip;
    }

    public void setList_equip(RespListEquip list_equip) {
        this.list_equip = list_equip;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public ArrayList<String> getPraiseProfile() {
        return praiseProfile;
    }

    public void setPraiseProfile(ArrayList<String> praiseProfile) {
        this.praiseProfile = praiseProfile;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this bean.
     */
    public List<RespHotComment> getHotComments() {
        return hotComments;
    }

    public void setHotComments(List<RespHotComment> hotComments) {
        this.hotComments = hotComments;
    }


    public String getCopywriting() {
        return copywriting;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public String getMaster_type() {
        return master_type;
    }

    public void setMaster_type(String master_type) {
        this.master_type = master_type;
    }

    public RespOriginUserInfo getOrigin_userinfo() {
        return origin_userinfo;
    }

    public void setOrigin_userinfo(RespOriginUserInfo origin_userinfo) {
        this.origin_userinfo = origin_userinfo;
    }

    /**
     * Only the value 1 matters to getItemType, and only for master_type "0" with type "6".
     */
    public int getIs_morning_news() {
        return is_morning_news;
    }

    public void setIs_morning_news(int is_morning_news) {
        this.is_morning_news = is_morning_news;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public RespFlowGroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(RespFlowGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getRecom_label() {
        return recom_label;
    }

    public void setRecom_label(String recom_label) {
        this.recom_label = recom_label;
    }

    public RespProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(RespProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public int getPush_status() {
        return push_status;
    }

    public void setPush_status(int push_status) {
        this.push_status = push_status;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public RespFlowBidding getBidding() {
        return bidding;
    }

    public void setBidding(RespFlowBidding bidding) {
        this.bidding = bidding;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(master_type);
        dest.writeString(type);
        dest.writeString(uid);
        dest.writeString(intro);
        // A null comments_num, praise_num or share_num is written as 0.
        dest.writeInt(comments_num != null ? comments_num : 0);
        dest.writeInt(praise_num != null ? praise_num : 0);
        dest.writeInt(share_num != null ? share_num : 0);
        dest.writeString(status);
        dest.writeString(is_del);
        dest.writeString(show_cover_title);
        dest.writeString(cover);
        dest.writeString(created_at);
        dest.writeString(is_block);
        dest.writeString(updated_miltime);
        dest.writeString(terminal_name);
        dest.writeString(location);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(topic_praise);
        dest.writeString(groupName);
        dest.writeString(groupId);
        // writeParcelable records the object's class so readParcelable can rebuild it. Flags 0
        // passes no write options on to the nested object.
        dest.writeParcelable(userInfo, 0);
        dest.writeInt(isPraise);
        dest.writeInt(goodsId);
        // writeTypedList writes the size and then each element without class names, which is why
        // the reader must supply RespPicture.CREATOR and RespHotComment.CREATOR.
        dest.writeTypedList(picture);
        dest.writeParcelable(actInfo, 0);
        dest.writeTypedList(hotComments);
    }


    public ArrayList<RespRecommendGroup> getList_group() {
        return list_group;
    }

    public void setList_group(ArrayList<RespRecommendGroup> list_group) {
        this.list_group = list_group;
    }

    public ArrayList<RespRecommendTopic> getList_topic() {
        return list_topic;
    }

    public void setList_topic(ArrayList<RespRecommendTopic> list_topic) {
        this.list_topic = list_topic;
    }

    public ArrayList<RespRecommendUser> getList_user() {
        return list_user;
    }

    public void setList_user(ArrayList<RespRecommendUser> list_user) {
        this.list_user = list_user;
    }

    public RespListAct getList_act() {
        return list_act;
    }

    public void setList_act(RespListAct list_act) {
        this.list_act = list_act;
    }

    public RespCoinsBean getCoin_data() {
        return coin_data;
    }

    public void setCoin_data(RespCoinsBean coin_data) {
        this.coin_data = coin_data;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getIs_excellent() {
        return is_excellent;
    }

    public void setIs_excellent(int is_excellent) {
        this.is_excellent = is_excellent;
    }

    public RespContentTag getContentTag() {
        return contentTag;
    }

    public void setContentTag(RespContentTag contentTag) {
        this.contentTag = contentTag;
    }

    /**
     * True only for item type 5, which needs master_type "0", type "6" and is_morning_news other
     * than 1. The same pair with is_morning_news 1 gives 17 and is excluded.
     */
    public boolean isWorkText() {
        return getItemType() == 5;
    }

    /**
     * Checks master_type first, then type, and for forwards the origin content's pair. Example:
     * master_type "1", type "7", origin master_type "1", origin type "3" passes the outer switch,
     * reaches the type "7" branch, breaks out of the inner switch on "1" and returns 19. Anything
     * that matches no branch gives 14.
     */
    public int getItemType() {

        // TextUtils.isEmpty is true for null as well as an empty string, so a missing master_type
        // returns 8 here. A switch on a null String would otherwise throw NullPointerException.
        if (TextUtils.isEmpty(getMaster_type())) {
            return 8;
        }

        switch (getMaster_type()) {
            // Under master_type "0", types 1 or 2 give 3, types 3 or 4 give 4, type 6 gives 17 or
            // 5, and type 8 gives 15. Any other type breaks to the type chain below, where only
            // "7" can still match, so a master_type "0" forward is classified by its origin
            // content.
            case "0":
                if ("1".equals(getType()) || "2".equals(getType())) {
                    return 3;
                } else if ("3".equals(getType()) || "4".equals(getType())) {
                    return 4;
                } else if ("6".equals(getType())) {
                    if (getIs_morning_news() == 1) {
                        return 17;
                    }
                    return 5;
                } else if ("8".equals(getType())) {
                    return 15;
                }
                break;
            case "1":
            // master_type "1" and "2" get no number here and are classified only by type below.
            case "2":
                break;
            // These master types return a fixed number whatever type holds, and they never look at
            // origin_content.
            case "20":
                return 14;
            case "21":
                return 1;
            case "22":
                return 2;
            case "23":
                return 12;
            case "24":
                return 13;
            case "27":
                return 21;
            case "111":
                return 16;
            // Any unlisted master_type, including non-empty unknown values, returns 8.
            default:
                return 8;
        }

        // 其余类型按内容子类型区分
        if ("1".equals(getType())) {
            // Reached only for master_type "1" or "2", or "0" with an unmatched type. Type "1"
            // gives 6, "3" gives 7 and "6" gives 8; under "0" these three cannot match, because
            // they were already handled above.
            return 6;
        } else if ("3".equals(getType())) {
            return 7;
        } else if ("6".equals(getType())) {
            return 8;
        } else if ("7".equals(getType())) {
            // A forward without origin_content, or whose origin master_type is null or empty,
            // falls back to 8 rather than 14.
            if (getOrigin_content() == null) {
                return 8;
            }

            RespOriginContent origin_content = getOrigin_content();

            String master_type = origin_content.getMaster_type();
            if (TextUtils.isEmpty(master_type)) {
                return 8;
            }

            // 转发内容按原文类型区分
            switch (master_type) {
                // Origin master_type "0" returns 9, 10 or 11 for origin types 1 or 2, 3 or 4, and
                // 6. Other origin types break to the chain below, which cannot match them, and so
                // end at 14.
                case "0":
                    if ("1".equals(origin_content.getType()) || "2".equals(origin_content.getType())) {
                        return 9;
                    } else if ("3".equals(origin_content.getType()) || "4".equals(origin_content.getType())) {
                        return 10;
                    } else if ("6".equals(origin_content.getType())) {
                        return 11;
                    }
                    break;
                // Origin master_type "1" is classified only by the chain below: "1" gives 18, "3"
                // gives 19 and "6" gives 20.
                case "1":
                    break;
                // Any other origin master_type, such as "2", returns 14.
                default:
                    return 14;
            }
            if ("1".equals(origin_content.getType())) {
                return 18;
            } else if ("3".equals(origin_content.getType())) {
                return 19;
            } else if ("6".equals(origin_content.getType())) {
                return 20;
            }
        }
        // Fallback for every path that matched nothing. Examples are master_type "1" with type
        // "2", or a type "7" forward whose origin master_type is "1" and origin type is "2".
        return 14;
    }

    public boolean isMorningNews() {

        return getItemType() == 17;
    }

    /**
     * Compares master_type directly rather than through getItemType. TextUtils.equals returns
     * false for a null master_type instead of throwing; isDynamic and isWork below work the same
     * way.
     */
    public boolean isReview() {
        return TextUtils.equals(getMaster_type(), "2");
    }

    public boolean isDynamic() {
        return TextUtils.equals(getMaster_type(), "1");
    }

    public boolean isWork() {
        return TextUtils.equals(getMaster_type(), "0");
    }

    /**
     * Looks only at type. So master_type "20" with type "7" counts as a forward here, even though
     * getItemType returns 14 for it without reading origin_content.
     */
    public boolean isForward() {
        return TextUtils.equals(getType(), "7");
    }
    /**
     * Types 4, 7, 10 and 19 are entries whose type, or whose origin's type for forwards, is "3",
     * or "4" under master_type "0". Each call runs getItemType up to four times.
     */
    public boolean isVideoType() {
        return getItemType() == 4 || getItemType() == 7
                || getItemType() == 10 || getItemType() == 19;
    }


    /**
     * Item type 3 comes only from master_type "0" with type "1" or "2".
     */
    public boolean isPoster() {
        return getItemType() == 3;
    }

}
