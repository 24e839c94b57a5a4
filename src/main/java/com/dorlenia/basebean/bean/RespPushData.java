/*
 * Carries a push link and its type between Android components as a Parcelable.
 */
package com.dorlenia.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送数据，只有 link_type 和 link 写入 Parcel
 */
public class RespPushData implements Parcelable {

    // 链接类型
    private String link_type;
    private String link;
    /**
     * This field is never written to the Parcel, so an instance rebuilt by CREATOR has data null.
     */
    private Object data;


    /**
     * This is the only constructor, so every instance comes from a Parcel. The reads must stay in
     * the same order as the writes in writeToParcel, or link_type and link would swap.
     */
    public RespPushData(Parcel in) {
        link_type = in.readString();
        link = in.readString();
    }

    public Object getData() {
        return data;
    }

    public String getLink() {
        return link;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written contents are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link_type);
        dest.writeString(link);
    }

    public static final Parcelable.Creator<RespPushData> CREATOR = new Parcelable.Creator<RespPushData>() {
        // 从 Parcel 创建实例
        @Override
        public RespPushData createFromParcel(Parcel source) {
            return new RespPushData(source);
        }

        // 创建数组
        @Override
        public RespPushData[] newArray(int size) {
            return new RespPushData[size];
        }
    };

}
