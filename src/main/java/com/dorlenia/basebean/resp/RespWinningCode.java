/*
 * Holds a lottery code's number, its holder's uid and profile_image, and a status, all strings;
 * every field except uid has a setter.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * A lottery code and its holder.
 */
public class RespWinningCode implements Serializable {
    private String number;
    private String profile_image;
    private String status;
    /**
     * Has a getter but no setter, so plain Java code can't fill it; it stays null unless written
     * directly, for example by reflection.
     */
    private String uid;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }
}
