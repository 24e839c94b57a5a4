/*
 * Holds an activity's id, title and type as strings plus an int type_attr, each exposed through a
 * plain getter and setter; the class is Serializable.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * An activity a content or circle takes part in.
 */
public class RespPlainActivity implements Serializable {
    private String id;
    private String title;
    /**
     * type is a string while type_attr is an int; the class gives neither a meaning or a range.
     */
    private String type;
    private int type_attr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getType_attr() {
        return type_attr;
    }

    public void setType_attr(int type_attr) {
        this.type_attr = type_attr;
    }
}
