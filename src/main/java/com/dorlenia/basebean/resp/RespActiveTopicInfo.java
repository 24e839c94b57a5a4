/*
 * Holds one topic record, made of three Strings and an int talk count, each with a plain getter
 * and setter and no logic.
 */
package com.dorlenia.basebean.resp;

public class RespActiveTopicInfo {

    /**
     * topic_advert : 推广url
     * topic_id : 话题id
     * topic_name : 话题名字
     * topic_talk_num : 123
     */

    private String topic_advert;
    private String topic_id;
    private String topic_name;
    /**
     * topic_talk_num is a primitive int, so it reads 0 when never set, while the String fields
     * read null.
     */
    private int topic_talk_num;

    public String getTopic_advert() {
        return topic_advert;
    }

    public void setTopic_advert(String topic_advert) {
        this.topic_advert = topic_advert;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public int getTopic_talk_num() {
        return topic_talk_num;
    }

    public void setTopic_talk_num(int topic_talk_num) {
        this.topic_talk_num = topic_talk_num;
    }
}
