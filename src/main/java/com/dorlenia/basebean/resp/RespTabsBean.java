/*
 * Holds one tab's channel id, name, url and three int values, and lets it travel between Android
 * components as a Parcel. writeToParcel flattens the six fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must always
 * change together. The other constructors and the setters fill fields directly with no checks.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class RespTabsBean implements Parcelable {

    private String channel_id;
    private String channel_name;
    private int is_yellow_tips;
    private int show_type;
    private String url;
    private int source_type;


    /**
     * @param channel_id   栏目id
     * @param channel_name 栏目名称
     */
    public RespTabsBean(String channel_id, String channel_name) {
        // Only id and name are set; is_yellow_tips, show_type and source_type stay 0 and url stays
        // null until their setters run.
        this.channel_id = channel_id;
        this.channel_name = channel_name;
    }

    /**
     * Leaves every String null and every int 0.
     */
    public RespTabsBean() {

    }

    /**
     * Reads in write order: String, String, int, int, String, int; reading url before show_type
     * would hand each field another field's bytes.
     */
    public RespTabsBean(Parcel in) {
        this.channel_id = in.readString();
        this.channel_name = in.readString();
        this.is_yellow_tips = in.readInt();
        this.show_type = in.readInt();
        this.url = in.readString();
        this.source_type = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR when rebuilding the object, and
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<RespTabsBean> CREATOR = new Creator<RespTabsBean>() {
        @Override
        public RespTabsBean createFromParcel(Parcel source) {
            return new RespTabsBean(source);
        }

        @Override
        public RespTabsBean[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new RespTabsBean[size];
        }
    };

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public int getIs_yellow_tips() {
        return is_yellow_tips;
    }

    public void setIs_yellow_tips(int is_yellow_tips) {
        this.is_yellow_tips = is_yellow_tips;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are flattened into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are not used; a null String is written as null and reads back as null.
        dest.writeString(this.channel_id);
        dest.writeString(this.channel_name);
        dest.writeInt(this.is_yellow_tips);
        dest.writeInt(this.show_type);
        dest.writeString(this.url);
        dest.writeInt(this.source_type);
    }
}
