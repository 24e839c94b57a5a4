package com.dorlenia.basebean.entity;

import java.io.Serializable;

/**
 * A place the user picked or is in: country, state (province), city and district.
 */
public class AreaEntity implements Serializable {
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
}
