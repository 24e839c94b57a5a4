/*
 * Carries a single cover_1 string and can be sent through an Android Parcel. The Parcel
 * constructor reads back the one string that writeToParcel writes.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class RespFocusMedal implements Parcelable {
    private String cover_1;

    public String getCover_1() {
        return cover_1;
    }

    public void setCover_1(String cover_1) {
        this.cover_1 = cover_1;
    }

    /**
     * Leaves cover_1 null, for callers that fill it through the setter.
     */
    public RespFocusMedal()

    {

    }

    public RespFocusMedal(Parcel in) {
        cover_1 = in.readString();
    }

    public static final Creator<RespFocusMedal> CREATOR = new Creator<RespFocusMedal>() {
        @Override
        public RespFocusMedal createFromParcel(Parcel in) {
            return new RespFocusMedal(in);
        }

        @Override
        public RespFocusMedal[] newArray(int size) {
            return new RespFocusMedal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(cover_1);
    }

}
