/*
 * Keeps a single string, cover_1, read and written through a plain getter and setter.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * A medal shown beside a user.
 */
public class RespMedal implements Serializable {
    private String cover_1;

    public String getCover_1() {
        return cover_1;
    }

    public void setCover_1(String cover_1) {
        this.cover_1 = cover_1;
    }
}
