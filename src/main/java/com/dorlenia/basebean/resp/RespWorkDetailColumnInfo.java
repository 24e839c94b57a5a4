package com.dorlenia.basebean.resp;

/**
 * The column a work belongs to.
 */
public class RespWorkDetailColumnInfo {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
