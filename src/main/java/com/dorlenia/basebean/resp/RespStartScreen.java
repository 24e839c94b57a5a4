/*
 * Describes one start-screen entry and lets Android copy it across components as a Parcelable.
 * writeToParcel flattens the eight strings and three ints in a fixed sequence, and the Parcel
 * constructor rebuilds them in that same sequence. CREATOR is the entry point the platform uses to
 * reach that constructor. The no-argument constructor plus the setters build an instance field by
 * field, and the other accessors only read or assign fields.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class RespStartScreen implements Parcelable {

    private String id;
    private String title;
    /**
     * txt is written to the parcel right after title, so a copy rebuilt from a Parcel keeps it.
     */
    private String txt;
    private String img;
    private String action_type;
    private String action_data;
    private String exposure_url;
    private String sort;
    private int content_type;
    private int content_master_type;
    /**
     * start_screen_time is a plain int with no unit or range enforced here; it is 0 when never
     * set, and a copy read from a parcel then gets 0 back too.
     */
    private int start_screen_time;

    public String getAction_data() {
        return action_data;
    }

    public String getAction_type() {
        return action_type;
    }

    public int getContent_master_type() {
        return content_master_type;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getExposure_url() {
        return exposure_url;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getSort() {
        return sort;
    }

    public int getStart_screen_time() {
        return start_screen_time;
    }

    public String getTitle() {
        return title;
    }

    public String getTxt() {
        return txt;
    }

    public void setAction_data(String action_data) {
        this.action_data = action_data;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setContent_master_type(int content_master_type) {
        this.content_master_type = content_master_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setExposure_url(String exposure_url) {
        this.exposure_url = exposure_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStart_screen_time(int start_screen_time) {
        this.start_screen_time = start_screen_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    /**
     * Leaves every string null and every int 0 until the setters fill them.
     */
    public RespStartScreen() {
    }

    @Override
    public int describeContents() {
        // 0 tells the platform the parcel holds no file descriptors, which matches writeToParcel
        // writing only strings and ints.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must equal the read order in RespStartScreen(Parcel): id, title, txt, img,
        // action_type, action_data, sort, the three ints, then exposure_url. One mismatch shifts
        // every later value. For example, swapping img and title would show the image URL as the
        // title.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.txt);
        dest.writeString(this.img);
        dest.writeString(this.action_type);
        dest.writeString(this.action_data);
        dest.writeString(this.sort);
        dest.writeInt(this.content_type);
        dest.writeInt(this.content_master_type);
        dest.writeInt(this.start_screen_time);
        dest.writeString(this.exposure_url);
    }

    /**
     * Reads the eleven values back in write order. A null string survives the round trip because
     * Parcel.writeString and readString both accept null.
     */
    public RespStartScreen(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.txt = in.readString();
        this.img = in.readString();
        this.action_type = in.readString();
        this.action_data = in.readString();
        this.sort = in.readString();
        this.content_type = in.readInt();
        this.content_master_type = in.readInt();
        this.start_screen_time = in.readInt();
        this.exposure_url = in.readString();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to unmarshal the class,
     * so renaming or removing it breaks reading instances from a Parcel.
     */
    public static final Creator<RespStartScreen> CREATOR = new Creator<RespStartScreen>() {
        @Override
        public RespStartScreen createFromParcel(Parcel source) {
            return new RespStartScreen(source);
        }

        @Override
        public RespStartScreen[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which the platform needs
            // when it unpacks typed arrays.
            return new RespStartScreen[size];
        }
    };
}
