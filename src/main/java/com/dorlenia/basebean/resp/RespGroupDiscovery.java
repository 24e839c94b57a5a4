package com.dorlenia.basebean.resp;

import java.util.List;

/**
 * The topic tab's circle discovery: its title, banners and topics.
 */
public class RespGroupDiscovery {

    private String group_title;
    private List<RespGroupBanner> banner;
    private List<RespTopicIndex.TopicBean> topic;

    public String getGroup_title() {
        return group_title;
    }

    public List<RespGroupBanner> getBanner() {
        return banner;
    }

    public List<RespTopicIndex.TopicBean> getTopic() {
        return topic;
    }
}
