/*
 * Holds one feed entry as a wide mutable bean, where a given instance may fill only some of its
 * fields. getItemType is the only method with logic: it reads master_type and type, both held as
 * strings, and maps them to one of the TYPE_ constants. A multi-type list adapter uses that
 * constant to choose a layout. Every other method only reads or assigns a field, and most counts
 * and sizes stay strings that callers must parse.
 */
package com.dorlenia.basebean.resp;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RespTabContent implements MultiItemEntity {

    private String id;
    /**
     * The seven values 0 to 6 are the only results getItemType can return, so any view code that
     * switches on them must handle each of the seven.
     */
    public static final int TYPE_DYNAMIC = 0;
    public static final int TYPE_WORK = 1;
    public static final int TYPE_RECOMMEND_TALENT = 2;
    public static final int TYPE_RECOMMEND_CIRCLE = 3;
    public static final int TYPE_RECOMMEND_LIVE = 4;
    public static final int TYPE_ADVERTISING = 5;//广告
    public static final int TYPE_ACTIVITY=6;//活动

    /**
     * master_type and type are compared as exact strings in getItemType, so " 0" or "00" does not
     * match "0" and falls through to a later branch.
     */
    private String master_type;

    private String type;
    private List<RespPicture> picture;
    private String content;
    /**
     * contentTxt is a separate field from content, and the setters never keep the two in sync.
     */
    private String contentTxt;

    private String is_del;
    /**
     * praise_num is a boxed Integer and may be null, unlike the int counters; unboxing a null
     * value, as in int n = getPraise_num(), throws NullPointerException.
     */
    private Integer praise_num;
    private int is_praise;
    private String cover;
    private String content_id;
    /**
     * content_num through void_users_count are counts held as Strings; parse them before
     * arithmetic, and note that Integer.parseInt throws on null or non-numeric text.
     */
    private String content_num;
    private String moments_count;
    private String posts_count;
    private String user_count;
    private String users_count;
    private String void_users_count;
    private String topic_id;
    private String hot_point;
    /**
     * wsize and hsize are held as strings and must be parsed before any numeric use.
     */
    private String wsize;
    private String hsize;
    /**
     * userInfo stays null until setUserInfo is called, so callers must check it before reading
     * nested values.
     */
    private RespUserInfo userInfo;
    private String content_type;
    private String aid;
    private String created_at;
    /**
     * followProfiles stays null unless set, so code that iterates it needs a null check.
     */
    private List<String> followProfiles;
    private String followCount;
    private String groupName;
    private String uid;
    private String profile_image;
    private String nickname;


    private String show_cover_title;
    private String information_img;
    /**
     * updated_miltime is text, so compare parsed numbers rather than strings; as strings, "999" is
     * greater than "1000".
     */
    private String updated_miltime;



    private String status;
    private String index_img;
    private String tag_name;
    private String title;
    private String intro;
    private String topic_name;
    private String published_at;
    private String end_time;
    private String start_time;
    private String action_type;
    private String action_data;

    /**
     * is_reward and is_praise are ints rather than booleans, and nothing here limits them to 0 or
     * 1.
     */
    private int is_reward;

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public List<String> getFollowProfiles() {
        return followProfiles;
    }

    public void setFollowProfiles(List<String> followProfiles) {
        this.followProfiles = followProfiles;
    }

    public String getFollowCount() {
        return followCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIndex_img() {
        return index_img;
    }

    public void setIndex_img(String index_img) {
        this.index_img = index_img;
    }

    public String getUpdated_miltime() {
        return updated_miltime;
    }

    public void setUpdated_miltime(String updated_miltime) {
        this.updated_miltime = updated_miltime;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public Integer getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(Integer praise_num) {
        this.praise_num = praise_num;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public int getIs_reward() {
        return is_reward;
    }

    public void setIs_reward(int is_reward) {
        this.is_reward = is_reward;
    }

    public String getContent_num() {
        return content_num;
    }

    public void setContent_num(String content_num) {
        this.content_num = content_num;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getAction_data() {
        return action_data;
    }

    public void setAction_data(String action_data) {
        this.action_data = action_data;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPublished_at() {
        return published_at;
    }

    public void setPublished_at(String published_at) {
        this.published_at = published_at;
    }

    public String getShow_cover_title() {
        return show_cover_title;
    }

    public void setShow_cover_title(String show_cover_title) {
        this.show_cover_title = show_cover_title;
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

    public String getInformation_img() {
        return information_img;
    }

    public void setInformation_img(String information_img) {
        this.information_img = information_img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHot_point() {
        return hot_point;
    }

    public void setHot_point(String hot_point) {
        this.hot_point = hot_point;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContentTxt() {
        return contentTxt;
    }

    public void setContentTxt(String contentTxt) {
        this.contentTxt = contentTxt;
    }

    public String getUser_count() {
        return user_count;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }

    public String getMaster_type() {
        return master_type;
    }

    public void setMaster_type(String master_type) {
        this.master_type = master_type;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public  String getAward() {
        return award;
    }

    public void setAward( String  award) {
        this.award = award;
    }

    /**
     * This field is declared between methods; field placement has no effect in Java, so award
     * behaves like any other field.
     */
    private String award;

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }



    public String getMoments_count() {
        return moments_count;
    }

    public void setMoments_count(String  moments_count) {
        this.moments_count = moments_count;
    }

    public String getPosts_count() {
        return posts_count;
    }

    public void setPosts_count(String posts_count) {
        this.posts_count = posts_count;
    }

    public String getUsers_count() {
        return users_count;
    }

    public void setUsers_count(String users_count) {
        this.users_count = users_count;
    }

    public String getVoid_users_count() {
        return void_users_count;
    }

    public void setVoid_users_count(String void_users_count) {
        this.void_users_count = void_users_count;
    }

    public String getWsize() {
        return wsize;
    }

    public void setWsize(String wsize) {
        this.wsize = wsize;
    }

    public String getHsize() {
        return hsize;
    }

    public void setHsize(String hsize) {
        this.hsize = hsize;
    }

    public RespUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(RespUserInfo userInfo) {
        this.userInfo = userInfo;
    }



    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<RespPicture> getPicture() {
        return picture;
    }

    public void setPicture(List<RespPicture> picture) {
        this.picture = picture;
    }




    public void setIsFollowContent(int isFollowContent) {
        this.isFollowContent = isFollowContent;
    }

    private int isFollowContent;

    public int getIsFollowContent() {
        return isFollowContent;
    }

    public String getGroupName(){
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    private int live_frame;

    public void setLive_frame(int live_frame) {
        this.live_frame = live_frame;
    }

    public int getLive_frame() {
        return live_frame;
    }

    // master_type "0" maps to TYPE_WORK; "1", "2" and anything unmatched map to TYPE_DYNAMIC
    @Override
    public int getItemType() {
        // Branches are tested top to bottom and the first match wins, so their order settles
        // overlapping cases. For example, master_type "0" with type "8" returns
        // TYPE_RECOMMEND_LIVE before the plain "0" test could give TYPE_WORK. TextUtils.equals
        // returns false when exactly one side is null, so a null master_type skips every
        // master_type test.
        if (TextUtils.equals(master_type, "20")) {
            return TYPE_RECOMMEND_CIRCLE;
        } else if (TextUtils.equals(master_type, "21")) {
            return TYPE_RECOMMEND_TALENT;
        } else if(TextUtils.equals(master_type,"0") && TextUtils.equals(type,"8")){
            return TYPE_RECOMMEND_LIVE;
        } else if (TextUtils.equals(master_type, "24")){
            return TYPE_ADVERTISING;
        }else if ((TextUtils.equals(master_type, "0")&& (TextUtils.equals(type,"301") || TextUtils.equals(type,"302")|| TextUtils.equals(type,"303")))|| TextUtils.equals(type,"34")){
            return TYPE_ACTIVITY;
        }  else if (TextUtils.equals(master_type, "1")||TextUtils.equals(master_type, "2")) {
            return TYPE_DYNAMIC;
        } else if (TextUtils.equals(master_type, "0")) {
            return TYPE_WORK;
        }
        // A null or unknown master_type ends here, for example "3"; the same value with type "34"
        // would already have returned TYPE_ACTIVITY above.
        return TYPE_DYNAMIC;
    }


    public int getPush_status() {
        return push_status;
    }

    public void setPush_status(int push_status) {
        this.push_status = push_status;
    }

    /**
     * push_status and live_frame default to 0 when never assigned, so an unset value cannot be
     * told apart from an explicit zero.
     */
    private int push_status;
}
