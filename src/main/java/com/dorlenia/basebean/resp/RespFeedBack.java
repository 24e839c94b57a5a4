/*
 * Pairs a feedback category's id with its display name, both Strings, with plain accessors and no
 * checks.
 */
package com.dorlenia.basebean.resp;

/**
 * description ：意见反馈分类
 */
public class RespFeedBack {
    private String cate_name;
    private String id;

    public String getCate_name() {
        return cate_name;
    }

    public String getId() {
        return id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
