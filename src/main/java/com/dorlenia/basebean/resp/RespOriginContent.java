/*
 * Holds one content item and lets Android pass it between components as a Parcelable. The Parcel
 * constructor and writeToParcel move twenty-four String fields and then play_option in one fixed
 * order, and CREATOR sends incoming parcels to that constructor. share_title, picture_info and
 * vote_data are not written to the parcel, so they are null on the receiving side until set again.
 * isDynamic, isPoster and isWork classify the item from master_type and type alone.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class RespOriginContent implements Parcelable {

    /**
     * Android rebuilds instances through CREATOR: createFromParcel hands the parcel to the Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<RespOriginContent> CREATOR = new Creator<RespOriginContent>() {
        @Override
        public RespOriginContent createFromParcel(Parcel in) {
            return new RespOriginContent(in);
        }

        @Override
        public RespOriginContent[] newArray(int size) {
            return new RespOriginContent[size];
        }
    };
    /**
     * location, longitude and latitude are Strings, so coordinates must be parsed before any
     * arithmetic, and a missing one stays null.
     */
    private String location;
    private String longitude;
    private String latitude;
    private String created_at;
    private String id;
    private String master_type;
    private String type;
    private String is_del;
    private String updated_miltime;
    private String terminal_name;
    private String title;
    private String status;
    private String content;
    private String picture;
    private String uid;
    /**
     * share_num, comments_num and praise_num are counts held as Strings, so changing one locally
     * means parsing it, adjusting it and storing it back through its setter.
     */
    private String share_num;
    private String comments_num;
    private String praise_num;
    private String topic_praise;

    private String cover;
    private String intro;
    private String show_cover_title;
    private String share_title;

    private String groupId;
    private String groupName;

    /**
     * play_option is the only nested object carried across a parcel; picture_info and vote_data
     * live only in memory.
     */
    private RespPlayOption play_option;
    private ArrayList<RespPicture> picture_info;
    private RespContentVote vote_data;

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so swapping two reads, or adding a field on one side only, shifts every later value
     * into the wrong field; groupName comes before groupId on both sides.
     */
    public RespOriginContent(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.master_type = in.readString();
        this.type = in.readString();
        this.uid = in.readString();
        this.intro = in.readString();
        this.picture = in.readString();
        this.comments_num = in.readString();
        this.praise_num = in.readString();
        this.share_num = in.readString();
        this.status = in.readString();
        this.is_del = in.readString();
        this.show_cover_title = in.readString();
        this.cover = in.readString();
        this.created_at = in.readString();
        this.updated_miltime = in.readString();
        this.terminal_name = in.readString();
        this.location = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.topic_praise = in.readString();
        this.groupName = in.readString();
        this.groupId = in.readString();
        // readParcelable needs a class loader that can find RespPlayOption, and it returns null
        // when a null was written.
        this.play_option = in.readParcelable(RespPlayOption.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written into the parcel is a file descriptor.
        return 0;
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

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getIs_del() {
        return is_del;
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

    public String getPicture() {
        return picture;
    }

    public ArrayList<RespPicture> getPicture_info() {
        return picture_info;
    }

    public RespPlayOption getPlay_option() {
        return play_option;
    }

    public String getPraise_num() {
        return praise_num;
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

    public String getTopic_praise() {
        return topic_praise;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdated_miltime() {
        return updated_miltime;
    }

    public RespContentVote getVote_data() {
        return vote_data;
    }

    /**
     * 是否是动态
     */
    public boolean isDynamic() {
        // TextUtils.equals returns false when only one side is null, so a null master_type gives
        // false here instead of throwing.
        return TextUtils.equals(getMaster_type(), "1");
    }

    /**
     * 是否是海报
     */
    public boolean isPoster() {
        // Needs master_type "0" together with type "1" or "2": master_type "0" with type "2" gives
        // true, while type "3" or a null type gives false, and every item that passes here also
        // passes isWork.
        return TextUtils.equals(getMaster_type(), "0")
                && ("1".equals(getType()) || "2".equals(getType()));
    }

    /**
     * Looks only at master_type, so it is true for every poster and also for master_type "0" items
     * of any other type, such as "3".
     */
    public boolean isWork() {
        return TextUtils.equals(getMaster_type(), "0");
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

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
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

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPicture_info(ArrayList<RespPicture> picture_info) {
        this.picture_info = picture_info;
    }

    public void setPlay_option(RespPlayOption play_option) {
        this.play_option = play_option;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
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

    public void setTopic_praise(String topic_praise) {
        this.topic_praise = topic_praise;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdated_miltime(String updated_miltime) {
        this.updated_miltime = updated_miltime;
    }

    public void setVote_data(RespContentVote vote_data) {
        this.vote_data = vote_data;
    }

    /**
     * Writes every String first and play_option last, and passes flags on so the nested object is
     * written in the same context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.master_type);
        dest.writeString(this.type);
        dest.writeString(this.uid);
        dest.writeString(this.intro);
        dest.writeString(this.picture);
        dest.writeString(this.comments_num);
        dest.writeString(this.praise_num);
        dest.writeString(this.share_num);
        dest.writeString(this.status);
        dest.writeString(this.is_del);
        dest.writeString(this.show_cover_title);
        dest.writeString(this.cover);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_miltime);
        dest.writeString(this.terminal_name);
        dest.writeString(this.location);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.topic_praise);
        dest.writeString(this.groupName);
        dest.writeString(this.groupId);
        // writeParcelable stores the concrete class name ahead of the object, which is how
        // readParcelable later finds RespPlayOption; a null play_option is written as a null
        // marker.
        dest.writeParcelable(this.play_option, flags);
    }
}
