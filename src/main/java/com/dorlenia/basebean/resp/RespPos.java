/*
 * Describes one entry of RespPicture's pos list: integer x and y, type and content strings, a line
 * type code, a content id, a platform string, and a second pair of float coordinates. It is
 * Parcelable, so RespPicture can flatten a list of these with writeTypedList and rebuild them
 * through CREATOR.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class RespPos implements Parcelable {
    private int x;
    private int y;
    private String type;
    private String content;
    private int line_type;
    private String content_id;
    private String platform;
    /**
     * The float pair is kept apart from the int x and y. Nothing in this class converts one pair
     * into the other, so setting one pair leaves the other unchanged.
     */
    private float originalX;
    private float originalY;

    /**
     * Sits alongside the Parcel constructor so an instance can be created empty and then filled
     * through the setters.
     */
    public RespPos() {
    }

    public String getContent() {
        return content;
    }

    public String getContent_id() {
        return content_id;
    }

    public int getLine_type() {
        return line_type;
    }

    public float getOriginalX() {
        return originalX;
    }

    public float getOriginalY() {
        return originalY;
    }

    public String getPlatform() {
        return platform;
    }

    public String getType() {
        return type;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setLine_type(int line_type) {
        this.line_type = line_type;
    }

    public void setOriginalX(float originalX) {
        this.originalX = originalX;
    }

    public void setOriginalY(float originalY) {
        this.originalY = originalY;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nine values. The Parcel constructor reads them back in this same order, ints,
        // strings and floats each with the matching call, and any mismatch shifts every later
        // field.
        dest.writeInt(this.x);
        dest.writeInt(this.y);
        dest.writeString(this.type);
        dest.writeString(this.content);
        dest.writeInt(this.line_type);
        dest.writeString(this.content_id);
        dest.writeString(this.platform);
        dest.writeFloat(this.originalX);
        dest.writeFloat(this.originalY);
    }

    /**
     * Called by CREATOR. It expects the Parcel to be positioned at the start of data written by
     * writeToParcel.
     */
    public RespPos(Parcel in) {
        this.x = in.readInt();
        this.y = in.readInt();
        this.type = in.readString();
        this.content = in.readString();
        this.line_type = in.readInt();
        this.content_id = in.readString();
        this.platform = in.readString();
        this.originalX = in.readFloat();
        this.originalY = in.readFloat();
    }

    /**
     * RespPicture passes this CREATOR to createTypedArrayList, which calls createFromParcel once
     * for each list element.
     */
    public static final Parcelable.Creator<RespPos> CREATOR = new Parcelable.Creator<RespPos>() {
        @Override
        public RespPos createFromParcel(Parcel source) {
            return new RespPos(source);
        }

        @Override
        public RespPos[] newArray(int size) {
            return new RespPos[size];
        }
    };
}
