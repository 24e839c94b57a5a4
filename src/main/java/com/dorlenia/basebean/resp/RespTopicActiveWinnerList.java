package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * A winner of an activity.
 */
public class RespTopicActiveWinnerList implements Serializable {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
