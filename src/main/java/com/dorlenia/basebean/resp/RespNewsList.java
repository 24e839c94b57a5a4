/*
 * Holds one list entry as seven private fields behind matching getters and setters, with no logic
 * between them, so unset Strings stay null and unset ints read 0.
 */
package com.dorlenia.basebean.resp;

public class RespNewsList {

    /**
     * type and master_type are ints here while news_type is a String, so code that compares them
     * needs different checks for each.
     */
    private int type;
    private int master_type;
    private String cid;
    /**
     * hot and valid_time are Strings, so treating either one as a number or a time means parsing
     * it first.
     */
    private String hot;
    private String valid_time;
    private String news_title;
    private String news_type;

    public String getCid() {
        return cid;
    }

    public String getHot() {
        return hot;
    }

    public int getMaster_type() {
        return master_type;
    }

    public String getNews_title() {
        return news_title;
    }

    public String getNews_type() {
        return news_type;
    }

    public int getType() {
        return type;
    }

    public String getValid_time() {
        return valid_time;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setMaster_type(int master_type) {
        this.master_type = master_type;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }
}
