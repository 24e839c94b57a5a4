/*
 * Named group with a long sort key and a list of RespMedalList entries; sort is numeric here, so
 * groups compare as numbers (2 before 10), unlike the String sort on each entry.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespMedalType {
    private String title;
    private long sort;
    private List<RespMedalList> list;

    public List<RespMedalList> getList() {
        return list;
    }

    public long getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<RespMedalList> list) {
        this.list = list;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
