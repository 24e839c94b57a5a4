/*
 * Holds the circle of a lottery as two strings, group_id and name, each with a plain getter and
 * setter; Serializable, so Java serialization can write it.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * The circle a lottery belongs to.
 */
public class RespLotteryTopic implements Serializable {
    private String group_id;
    private String name;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
