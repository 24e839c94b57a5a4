/*
 * Carries a chosen country, state, city and district between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel must use the same field order, and the platform calls
 * CREATOR to rebuild an instance.
 */
package com.dorlenia.basebean.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place picked in the region picker: country, province (state), city and district.
 */
public class AreaEntity implements Parcelable {
    private String country;
    private String state;
    private String city;
    private String district;

    public AreaEntity(String country, String state, String city, String district) {
        this.country = country;
        this.state = state;
        this.city = city;
        this.district = district;
    }

    /**
     * Reads country, state, city, district in the order writeToParcel writes them; reordering
     * either side shifts values into the wrong fields. Null strings come through, because
     * writeString and readString carry null.
     */
    protected AreaEntity(Parcel in) {
        country = in.readString();
        state = in.readString();
        city = in.readString();
        district = in.readString();
    }

    public static final Creator<AreaEntity> CREATOR = new Creator<AreaEntity>() {
        @Override
        public AreaEntity createFromParcel(Parcel in) {
            return new AreaEntity(in);
        }

        @Override
        public AreaEntity[] newArray(int size) {
            return new AreaEntity[size];
        }
    };

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the result is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(state);
        dest.writeString(city);
        dest.writeString(district);
    }
}
