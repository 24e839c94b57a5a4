/*
 * Prize section of the activity poster response: an info URL, a wish text, and two lists of
 * RespTopicActiveWish entries, wish_list and product_list.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class PrizeInfoDto {

    /**
     * wish_info_url :
     * wish_list : [{"favor_id":"","id":"","is_current":false,"name":"","nickname":"","prize_id":"","profile_image":"","uid":"","type":"","uid":""}]
     * wish_txt :
     */

    private String wish_info_url;
    private String wish_txt;
    private List<RespTopicActiveWish> wish_list;
    /**
     * Missing from the sample payload above, yet typed like wish_list; stays null when never set.
     */
    private List<RespTopicActiveWish> product_list;

    public List<RespTopicActiveWish> getProduct_list() {
        return product_list;
    }

    public String getWish_info_url() {
        return wish_info_url;
    }

    /**
     * Returns the stored list reference, not a copy; null if unset.
     */
    public List<RespTopicActiveWish> getWish_list() {
        return wish_list;
    }

    public String getWish_txt() {
        return wish_txt;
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
