/*
 * Carries nine values and passes them between Android components as a Parcelable. writeToParcel
 * writes title, then the int air_socre, then seven more Strings in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order. The no-argument
 * constructor leaves every String null and air_socre 0 for callers that fill the fields through
 * setters.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class RespAirdrop implements Parcelable {
    /**
     * Static field found by Android under the name CREATOR; it builds each instance through the
     * Parcel constructor and allocates arrays of null slots.
     */
    public static final Creator<RespAirdrop> CREATOR = new Creator<RespAirdrop>() {
        @Override
        public RespAirdrop createFromParcel(Parcel source) {
            return new RespAirdrop(source);
        }

        @Override
        public RespAirdrop[] newArray(int size) {
            return new RespAirdrop[size];
        }
    };
    private String title;
    /**
     * Kept as an int, while air_socre_str is a separate String; setting one never updates the
     * other.
     */
    private int air_socre;
    private String air_note_one;
    private String air_note_two;
    private String air_note_three;
    private String air_button;
    private String air_Desc;
    private String air_socre_str;
    private String air_prize_note_three;

    /**
     * Exists alongside the Parcel constructor so an instance can be created empty and then filled
     * through setters.
     */
    public RespAirdrop() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAir_Desc() {
        return air_Desc;
    }

    public String getAir_button() {
        return air_button;
    }

    public String getAir_note_one() {
        return air_note_one;
    }

    public String getAir_note_three() {
        return air_note_three;
    }

    public String getAir_note_two() {
        return air_note_two;
    }

    public String getAir_prize_note_three() {
        return air_prize_note_three;
    }

    public int getAir_socre() {
        return air_socre;
    }

    public String getAir_socre_str() {
        return air_socre_str;
    }

    public String getTitle() {
        return title;
    }

    public void setAir_Desc(String air_Desc) {
        this.air_Desc = air_Desc;
    }

    public void setAir_button(String air_button) {
        this.air_button = air_button;
    }

    public void setAir_note_one(String air_note_one) {
        this.air_note_one = air_note_one;
    }

    public void setAir_note_three(String air_note_three) {
        this.air_note_three = air_note_three;
    }

    public void setAir_note_two(String air_note_two) {
        this.air_note_two = air_note_two;
    }

    public void setAir_prize_note_three(String air_prize_note_three) {
        this.air_prize_note_three = air_prize_note_three;
    }

    public void setAir_socre(int air_socre) {
        this.air_socre = air_socre;
    }

    public void setAir_socre_str(String air_socre_str) {
        this.air_socre_str = air_socre_str;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Output is labelled AirdropBean and stops after air_button, so air_Desc, air_socre_str and
     * air_prize_note_three do not appear in it.
     */
    @Override
    public String toString() {
        return "AirdropBean{" +
                "title='" + title + '\'' +
                ", air_socre=" + air_socre +
                ", air_note_one='" + air_note_one + '\'' +
                ", air_note_two='" + air_note_two + '\'' +
                ", air_note_three='" + air_note_three + '\'' +
                ", air_button='" + air_button + '\'' +
                '}';
    }

    /**
     * The single int sits second in the stream; the constructor must call readInt at exactly that
     * position, or the values after it are read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.air_socre);
        dest.writeString(this.air_note_one);
        dest.writeString(this.air_note_two);
        dest.writeString(this.air_note_three);
        dest.writeString(this.air_button);
        dest.writeString(this.air_Desc);
        dest.writeString(this.air_socre_str);
        dest.writeString(this.air_prize_note_three);
    }

    /**
     * Mirrors writeToParcel one read per write; both lists have to change together whenever a
     * field is added, removed or reordered.
     */
    public RespAirdrop(Parcel in) {
        this.title = in.readString();
        this.air_socre = in.readInt();
        this.air_note_one = in.readString();
        this.air_note_two = in.readString();
        this.air_note_three = in.readString();
        this.air_button = in.readString();
        this.air_Desc = in.readString();
        this.air_socre_str = in.readString();
        this.air_prize_note_three = in.readString();
    }
}
