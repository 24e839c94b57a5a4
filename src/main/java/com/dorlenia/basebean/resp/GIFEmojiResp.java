/*
 * Parcelable wrapper around a single GIF emoji URL, written to and read back from a Parcel as one
 * string.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class GIFEmojiResp implements Parcelable {
    private String url;

    public GIFEmojiResp() {
    }

    /**
     * Reads the url string that writeToParcel writes; both handle exactly one string, so adding a
     * field means updating both in the same order.
     */
    public GIFEmojiResp(Parcel in) {
        url = in.readString();
    }

    public static final Creator<GIFEmojiResp> CREATOR = new Creator<GIFEmojiResp>() {
        @Override
        public GIFEmojiResp createFromParcel(Parcel in) {
            return new GIFEmojiResp(in);
        }

        @Override
        public GIFEmojiResp[] newArray(int size) {
            return new GIFEmojiResp[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(url);
    }
}
