package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * A tab of the medal pages.
 */
public class RespMedalTabBar implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
