/*
 * Describes one tab by a display name string and an int type, each behind a plain getter and
 * setter.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * A tab of the medal pages.
 */
public class RespMedalTabBar implements Serializable {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
