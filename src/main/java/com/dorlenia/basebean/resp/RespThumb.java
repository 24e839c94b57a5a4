/*
 * Carries an image reference with its int height and width, four String offset values and a fixed
 * value, and copies them through an Android Parcel. writeToParcel and the Parcel constructor share
 * one field order, two Strings, two ints, then four Strings, so any added field must go into both
 * at the same position. The only constructor takes a Parcel, so an instance is built by
 * unparcelling, usually through CREATOR.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class RespThumb implements Parcelable {

    private String fixed;
    private String image;
    private int imageH;
    private int imageW;
    /**
     * The offsets are Strings while the image size is int, so any arithmetic on an offset needs it
     * parsed first.
     */
    private String offsetH;
    private String offsetW;
    private String offsetX;
    private String offsetY;

    /**
     * Order is fixed, image, imageH, imageW, offsetH, offsetW, offsetX, offsetY; reading imageW
     * before imageH would swap the dimensions, so a 300-high, 200-wide thumb would come back 200
     * high and 300 wide.
     */
    public RespThumb(Parcel in) {
        this.fixed = in.readString();
        this.image = in.readString();
        this.imageH = in.readInt();
        this.imageW = in.readInt();
        this.offsetH = in.readString();
        this.offsetW = in.readString();
        this.offsetX = in.readString();
        this.offsetY = in.readString();
    }

    /**
     * Android unparcels through a static field with exactly this name; createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Creator<RespThumb> CREATOR = new Creator<RespThumb>() {
        @Override
        public RespThumb createFromParcel(Parcel source) {
            return new RespThumb(source);
        }

        @Override
        public RespThumb[] newArray(int size) {
            // The new array holds nulls until filled.
            return new RespThumb[size];
        }
    };

    public String getFixed() {
        return fixed;
    }

    public void setFixed(String fixed) {
        this.fixed = fixed;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getImageH() {
        return imageH;
    }

    public void setImageH(int imageH) {
        this.imageH = imageH;
    }

    public int getImageW() {
        return imageW;
    }

    public void setImageW(int imageW) {
        this.imageW = imageW;
    }

    public String getOffsetH() {
        return offsetH;
    }

    public void setOffsetH(String offsetH) {
        this.offsetH = offsetH;
    }

    public String getOffsetW() {
        return offsetW;
    }

    public void setOffsetW(String offsetW) {
        this.offsetW = offsetW;
    }

    public String getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(String offsetX) {
        this.offsetX = offsetX;
    }

    public String getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(String offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are inside.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are ignored; the order here is the contract the Parcel constructor reads back.
        dest.writeString(this.fixed);
        dest.writeString(this.image);
        dest.writeInt(this.imageH);
        dest.writeInt(this.imageW);
        dest.writeString(this.offsetH);
        dest.writeString(this.offsetW);
        dest.writeString(this.offsetX);
        dest.writeString(this.offsetY);
    }
}
