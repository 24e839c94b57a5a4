package com.dorlenia.basebean.resp;

/** A tab of the activity centre: its activity type id, label and type attribute. */
public class RespActiveCenterTab {
    private String id;
    private String label;
    private int type_attr;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getType_attr() {
        return type_attr;
    }
}
