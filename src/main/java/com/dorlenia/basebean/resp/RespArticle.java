/*
 * Groups a RespDetailInfo, a lastId string and an ArrayList of RespFocusFlow entries. lastId is
 * stored on its own and is not read from the list's entries.
 */
package com.dorlenia.basebean.resp;

import java.util.ArrayList;

public class RespArticle {
    private RespDetailInfo detailInfo;
    private String lastId;
    private ArrayList<RespFocusFlow> list;

    public RespDetailInfo getDetailInfo() {
        return detailInfo;
    }

    public String getLastId() {
        return lastId;
    }

    public ArrayList<RespFocusFlow> getList() {
        return list;
    }

    public void setDetailInfo(RespDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    /**
     * The parameter is typed as ArrayList, not List, so a caller holding another List
     * implementation must copy it into an ArrayList first.
     */
    public void setList(ArrayList<RespFocusFlow> list) {
        this.list = list;
    }
}
