/*
 * Holds the prize side of a topic activity: a url, a text and three lists that all use
 * RespTopicActiveWish as their element type. Setters keep the given list references without
 * copying, so getters return those same lists, or null if never set.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespTopicActivePrizeInfo {

    private String wish_info_url;
    private String wish_txt;
    /**
     * product_list, wish_list and awards_energys share one element type, so an entry from any of
     * them is handled as a RespTopicActiveWish.
     */
    private List<RespTopicActiveWish> product_list;
    private List<RespTopicActiveWish> wish_list;
    private List<RespTopicActiveWish> awards_energys;

    public List<RespTopicActiveWish> getAwards_energys() {
        return awards_energys;
    }

    public List<RespTopicActiveWish> getProduct_list() {
        return product_list;
    }

    public String getWish_info_url() {
        return wish_info_url;
    }

    public List<RespTopicActiveWish> getWish_list() {
        return wish_list;
    }

    public String getWish_txt() {
        return wish_txt;
    }

    public void setAwards_energys(List<RespTopicActiveWish> awards_energys) {
        this.awards_energys = awards_energys;
    }

    public void setProduct_list(List<RespTopicActiveWish> product_list) {
        this.product_list = product_list;
    }

    public void setWish_info_url(String wish_info_url) {
        this.wish_info_url = wish_info_url;
    }

    public void setWish_list(List<RespTopicActiveWish> wish_list) {
        this.wish_list = wish_list;
    }

    public void setWish_txt(String wish_txt) {
        this.wish_txt = wish_txt;
    }
}
