package com.dorlenia.basebean.resp;

/**
 * An advertisement shown above a comment list: its title, and where a tap leads (action_type,
 * type and action_data, as the detail navigation reads them).
 */
public class RespAdvertiseBean {
    private String id;
    private String title;
    private String action_type;
    private String type;
    private String action_data;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAction_type() {
        return action_type;
    }

    public String getType() {
        return type;
    }

    public String getAction_data() {
        return action_data;
    }
}
