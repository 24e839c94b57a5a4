/*
 * Holds one picture entry of a response: two stored doubles, text and URL strings, a type code, a
 * long-picture flag, nested video and thumbnail options and a list of RespPos entries. It
 * implements Parcelable so it can be passed through an Android Parcel. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RespPicture implements Parcelable {
    private double h;
    private double w;
    private String sort;
    private String text;
    private String pic_url;
    private String qualityUrl;
    private int type;
    private String format;
    private boolean long_pic;
    private RespPlayOption video;
    private RespThumb thumb;
    private RespPlayOption play_option;
    /**
     * Written with writeTypedList and read back with createTypedArrayList(RespPos.CREATOR), so
     * RespPos itself flattens each element. A null list is written as a marker and comes back as
     * null.
     */
    private List<RespPos> pos;

    /**
     * The empty constructor lets an instance be built and then filled through the setters; the
     * Parcel constructor is the other way to create one.
     */
    public RespPicture(){

    }
    public String getFormat() {
        return format;
    }

    public double getH() {
        return h;
    }

    public String getPic_url() {
        return pic_url;
    }

    public List<RespPos> getPos() {
        return pos;
    }

    public String getQualityUrl() {
        return qualityUrl;
    }

    public String getSort() {
        return sort;
    }

    public String getText() {
        return text;
    }

    public RespThumb getThumb() {
        return thumb;
    }

    public int getType() {
        return type;
    }

    public RespPlayOption getVideo() {
        return video;
    }

    public double getW() {
        return w;
    }

    public boolean isLong_pic() {
        return long_pic;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setH(double h) {
        this.h = h;
    }

    public void setLong_pic(boolean long_pic) {
        this.long_pic = long_pic;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setPos(List<RespPos> pos) {
        this.pos = pos;
    }

    public void setQualityUrl(String qualityUrl) {
        this.qualityUrl = qualityUrl;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setThumb(RespThumb thumb) {
        this.thumb = thumb;
    }



    public void setType(int type) {
        this.type = type;
    }

    public void setVideo(RespPlayOption video) {
        this.video = video;
    }

    public void setW(double w) {
        this.w = w;
    }




    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. Each write must line up with the read at the
        // same position in the Parcel constructor, or later fields are read from the wrong bytes.
        dest.writeDouble(this.h);
        dest.writeDouble(this.w);
        dest.writeString(this.sort);
        dest.writeString(this.text);
        dest.writeString(this.pic_url);
        dest.writeString(this.qualityUrl);
        dest.writeInt(this.type);
        dest.writeString(this.format);
        // The flag is stored as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.long_pic ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name before the object's data. A null video or thumb
        // is written as a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.thumb, flags);
        dest.writeTypedList(this.pos);
    }

    public RespPicture(Parcel in) {
        this.h = in.readDouble();
        this.w = in.readDouble();
        this.sort = in.readString();
        this.text = in.readString();
        this.pic_url = in.readString();
        this.qualityUrl = in.readString();
        this.type = in.readInt();
        this.format = in.readString();
        this.long_pic = in.readByte() != 0;
        // The class loader of each nested type is passed so the recorded class name can be
        // resolved when the object is recreated.
        this.video = in.readParcelable(RespPlayOption.class.getClassLoader());
        this.thumb = in.readParcelable(RespThumb.class.getClassLoader());
        this.pos = in.createTypedArrayList(RespPos.CREATOR);
    }

    public static final Parcelable.Creator<RespPicture> CREATOR = new Parcelable.Creator<RespPicture>() {
        @Override
        public RespPicture createFromParcel(Parcel source) {
            return new RespPicture(source);
        }

        @Override
        public RespPicture[] newArray(int size) {
            return new RespPicture[size];
        }
    };
}
