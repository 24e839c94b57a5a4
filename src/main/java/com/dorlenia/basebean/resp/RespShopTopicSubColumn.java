/*
 * A topic sub-column row that Android can pass between components as a Parcelable. writeToParcel
 * writes id, name, topic_id and then selector, and the Parcel constructor reads them back in that
 * same order, so the two must stay in step. All fields are public and mutable.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class RespShopTopicSubColumn implements Parcelable {
    public String id;
    public String name;
    public String topic_id;
    /**
     * selector goes through the parcel, but the three-argument constructor does not set it, so it
     * starts at 0 and toString does not show it.
     */
    public int selector;

    public RespShopTopicSubColumn(String id, String name, String topic_id) {
        this.id = id;
        this.name = name;
        this.topic_id = topic_id;
    }

    @Override
    public String toString() {
        return "SubColumnBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", topic_id='" + topic_id + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.topic_id);
        parcel.writeInt(this.selector);
    }


    public RespShopTopicSubColumn(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.topic_id = in.readString();
        this.selector = in.readInt();
    }

    public static final Creator<RespShopTopicSubColumn> CREATOR = new Creator<RespShopTopicSubColumn>() {
        @Override
        public RespShopTopicSubColumn createFromParcel(Parcel source) {
            return new RespShopTopicSubColumn(source);
        }

        @Override
        public RespShopTopicSubColumn[] newArray(int size) {
            return new RespShopTopicSubColumn[size];
        }
    };


}
