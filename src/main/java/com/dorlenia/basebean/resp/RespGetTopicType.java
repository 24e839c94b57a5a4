package com.dorlenia.basebean.resp;

/**
 * A topic type tab of the topic picker.
 */
public class RespGetTopicType {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
