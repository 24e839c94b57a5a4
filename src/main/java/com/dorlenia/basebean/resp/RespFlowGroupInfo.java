/*
 * Plain holder for a group's cover, id and name, a String flag is_product_detail_topic, and a
 * boolean join flag, with no checks or derived values.
 */
package com.dorlenia.basebean.resp;

/**
 * description ：群详情响应实体
 */
public class RespFlowGroupInfo {
    private String cover;
    private String id;
    private String name;
    private String is_product_detail_topic;
    //用户是否加圈
    private boolean  isJoin;

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The join flag follows boolean bean naming, isJoin() and setJoin(), and reads false until it
     * is set.
     */
    public boolean isJoin() {
        return isJoin;
    }

    public String getIs_product_detail_topic() {
        return is_product_detail_topic;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    public void setIs_product_detail_topic(String is_product_detail_topic) {
        this.is_product_detail_topic = is_product_detail_topic;
    }
}
