/*
 * Pairs a url string with an int type, each behind a plain getter and setter; the class gives type
 * values no meaning.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * A wish or prize item of an activity.
 */
public class RespTopicActiveWish implements Serializable {
    private String url;
    private int type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
