/*
 * Pairs a topic's info with its master user; both are references set and returned as given, null
 * until set.
 */
package com.dorlenia.basebean.resp;

public class RespTopicBase {
    private RespMasterUser master_user;
    private RespTopicInfo topic_info;

    public RespMasterUser getMaster_user() {
        return master_user;
    }

    public RespTopicInfo getTopic_info() {
        return topic_info;
    }

    public void setMaster_user(RespMasterUser master_user) {
        this.master_user = master_user;
    }

    public void setTopic_info(RespTopicInfo topic_info) {
        this.topic_info = topic_info;
    }
}
