/*
 * Carries the options for one playable file: several string fields, a file name and size, a
 * duration kept both as an int and as a string, a width and height, and a transcode flag. It is
 * Parcelable and RespPicture holds it as video. No other constructor is declared, so it can only
 * be built from a Parcel, and CREATOR rebuilds instances through that constructor.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class RespPlayOption implements Parcelable {
    private String t;
    private int exper;
    private String us;
    private String sign;
    private String fileID;
    private String appID;
    /**
     * player_duration is an int while duration below is a String. Both are stored and parceled
     * independently, so nothing here keeps them in step.
     */
    private int player_duration;
    private String name; // 文件名称
    private long size; // 文件大小
    private String psign;
    private String duration;
    private int width;
    private int height;
    private boolean transcode;

    public String getAppID() {
        return appID;
    }

    public String getDuration() {
        return duration;
    }

    public int getExper() {
        return exper;
    }

    public String getFileID() {
        return fileID;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public int getPlayer_duration() {
        return player_duration;
    }

    public String getPsign() {
        return psign;
    }

    public String getSign() {
        return sign;
    }

    public long getSize() {
        return size;
    }

    public String getT() {
        return t;
    }

    public String getUs() {
        return us;
    }

    public int getWidth() {
        return width;
    }

    public boolean isTranscode() {
        return transcode;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExper(int exper) {
        this.exper = exper;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayer_duration(int player_duration) {
        this.player_duration = player_duration;
    }

    public void setPsign(String psign) {
        this.psign = psign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setTranscode(boolean transcode) {
        this.transcode = transcode;
    }

    public void setUs(String us) {
        this.us = us;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Reads the fourteen fields in exactly the order writeToParcel writes them. A new field must
     * be added at the same position in both methods.
     */
    public RespPlayOption(Parcel in) {
        this.t = in.readString();
        this.exper = in.readInt();
        this.us = in.readString();
        this.sign = in.readString();
        this.fileID = in.readString();
        this.appID = in.readString();
        this.player_duration = in.readInt();
        this.name = in.readString();
        // size is read with readLong to match the writeLong in writeToParcel. Reading it with any
        // other width would shift every later field.
        this.size = in.readLong();
        this.psign = in.readString();
        this.duration = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        // The byte written as 1 or 0 comes back as true for any non-zero value.
        this.transcode = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.t);
        dest.writeInt(this.exper);
        dest.writeString(this.us);
        dest.writeString(this.sign);
        dest.writeString(this.fileID);
        dest.writeString(this.appID);
        dest.writeInt(this.player_duration);
        dest.writeString(this.name);
        dest.writeLong(this.size);
        dest.writeString(this.psign);
        dest.writeString(this.duration);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        // The flag is cast to a single byte, 1 for true and 0 for false, which the Parcel
        // constructor reads back.
        dest.writeByte((byte) (this.transcode ? 1 : 0));
    }

    public static final Parcelable.Creator<RespPlayOption> CREATOR = new Parcelable.Creator<RespPlayOption>() {
        @Override
        public RespPlayOption createFromParcel(Parcel source) {
            return new RespPlayOption(source);
        }

        @Override
        public RespPlayOption[] newArray(int size) {
            return new RespPlayOption[size];
        }
    };
}
