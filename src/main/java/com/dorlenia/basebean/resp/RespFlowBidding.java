/*
 * Carries one flash-sale entry: goods id, image and name, quantity with its display text, price,
 * link, button and status texts, channel, and three timestamps. It is a plain holder with getters
 * and setters and no logic, so callers do all interpretation. Quantity and price are Strings and
 * must be parsed before any arithmetic. start_at, end_at and current_time are longs whose unit
 * this class does not fix. Status appears in two forms, a String status and an int bidding_status
 * with display text bidding_status_txt, and nothing here keeps them consistent.
 */
package com.dorlenia.basebean.resp;

/**
 * description ：秒杀详情
 */
public class RespFlowBidding {

    private String goods_id;
    private String goods_img;
    private String goods_name;
    private String num;
    private String num_txt;
    private String price;
    private String url;
    private String button_txt;
    private String bidding_status_txt;
    private String channel_id;
    /**
     * The long time fields default to 0 when never set, so a caller cannot tell a missing time
     * from a literal 0 here.
     */
    private long start_at;
    private long end_at;
    private String status;
    /**
     * Defaults to 0 when never set, which makes an absent status look the same as a value of 0.
     */
    private int bidding_status;
    private long current_time;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getNum() {
        return num;
    }

    public String getNum_txt() {
        return num_txt;
    }

    public String getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public String getButton_txt() {
        return button_txt;
    }

    public String getBidding_status_txt() {
        return bidding_status_txt;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public long getStart_at() {
        return start_at;
    }

    public long getEnd_at() {
        return end_at;
    }

    public String getStatus() {
        return status;
    }

    public int getBidding_status() {
        return bidding_status;
    }

    public long getCurrent_time() {
        return current_time;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setNum_txt(String num_txt) {
        this.num_txt = num_txt;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setButton_txt(String button_txt) {
        this.button_txt = button_txt;
    }

    public void setBidding_status_txt(String bidding_status_txt) {
        this.bidding_status_txt = bidding_status_txt;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setStart_at(long start_at) {
        this.start_at = start_at;
    }

    public void setEnd_at(long end_at) {
        this.end_at = end_at;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBidding_status(int bidding_status) {
        this.bidding_status = bidding_status;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }
}
