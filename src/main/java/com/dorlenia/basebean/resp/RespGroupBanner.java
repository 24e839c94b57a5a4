package com.dorlenia.basebean.resp;

/**
 * One banner of the topic tab's circle discovery: its image and where it leads.
 */
public class RespGroupBanner {

    private String id;
    private String title;
    private String img;
    private String action_type;
    private String action_id;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getAction_type() {
        return action_type;
    }

    public String getAction_id() {
        return action_id;
    }
}
