/*
 * Carries one advertisement record and lets it pass between Android components as a Parcelable.
 * writeToParcel writes thirteen Strings in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Outside parcelling the fields are plain
 * mutable values with getters and setters and no validation. updated_at holds an arbitrary Object
 * and is null on the receiving side after a parcel round trip.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告数据类
 */
public class RespAdvertising implements Parcelable {

    /**
     * Android locates this static field by its name CREATOR to rebuild instances; createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array whose slots are
     * all null.
     */
    public static final Creator<RespAdvertising> CREATOR = new Creator<RespAdvertising>() {
        @Override
        public RespAdvertising createFromParcel(Parcel source) {
            return new RespAdvertising(source);
        }

        @Override
        public RespAdvertising[] newArray(int size) {
            return new RespAdvertising[size];
        }
    };

    private String id;
    private String title;
    private String index_img;
    private String information_img;
    private String uid;
    private String action_type;
    private String action_data;
    private String start_time;
    private String end_time;
    private String status;
    private String is_del;
    private String created_at;
    // not written to the parcel
    private Object updated_at;
    private String content_type;

    /**
     * Reads must mirror writeToParcel exactly: a Parcel stores no field names, so reordering,
     * adding or removing a read without the same change there shifts every later value into the
     * wrong field.
     */
    public RespAdvertising(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.index_img = in.readString();
        this.information_img = in.readString();
        this.uid = in.readString();
        this.action_type = in.readString();
        this.action_data = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.status = in.readString();
        this.is_del = in.readString();
        this.created_at = in.readString();
        this.content_type = in.readString();
    }

    /**
     * Returns 0 because the parcel holds only Strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAction_data() {
        return action_data;
    }

    public String getAction_type() {
        return action_type;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getIndex_img() {
        return index_img;
    }

    public String getInformation_img() {
        return information_img;
    }

    public String getIs_del() {
        return is_del;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns whatever Object was last set, with no type guarantee, so callers must check its type
     * before casting.
     */
    public Object getUpdated_at() {
        return updated_at;
    }

    public void setAction_data(String action_data) {
        this.action_data = action_data;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex_img(String index_img) {
        this.index_img = index_img;
    }

    public void setInformation_img(String information_img) {
        this.information_img = information_img;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdated_at(Object updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * This write order defines the layout that the Parcel constructor reads back; the flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.index_img);
        dest.writeString(this.information_img);
        dest.writeString(this.uid);
        dest.writeString(this.action_type);
        dest.writeString(this.action_data);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.status);
        dest.writeString(this.is_del);
        dest.writeString(this.created_at);
        dest.writeString(this.content_type);
    }

}
