/*
 * Holds a titled list of manager entries. Both fields are stored and returned as given, so getList
 * hands back the caller's own List, or null if setList was never called.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 话题-用户列表
 */
public class RespTopicUser implements Serializable {

    private List<RespManagerList> list;
    private String title;

    public List<RespManagerList> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<RespManagerList> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
