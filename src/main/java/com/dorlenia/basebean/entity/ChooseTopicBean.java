/*
 * Serializable holder for a topic choice that pairs product and topic ids with display text and a
 * list of sub-column responses. toString prints every field and wraps name, advert and users_count
 * in quotes, since they are strings.
 */
package com.dorlenia.basebean.entity;

import com.dorlenia.basebean.resp.RespShopTopicSubColumn;

import java.io.Serializable;
import java.util.List;

public class ChooseTopicBean implements Serializable {
    public int id;
    public int product_id;
    public int topic_id;
    public String name;
    public String advert;
    /**
     * users_count is stored as text rather than a number, so it is quoted in toString.
     */
    public String users_count;
    public int gid;
    public List<RespShopTopicSubColumn> subColumn;

    @Override
    public String toString() {
        return "ChooseTopicBean{" +
                "id=" + id +
                ", product_id=" + product_id +
                ", topic_id=" + topic_id +
                ", name='" + name + '\'' +
                ", advert='" + advert + '\'' +
                ", users_count='" + users_count + '\'' +
                ", gid=" + gid +
                ", subColumn=" + subColumn +
                '}';
    }
}
