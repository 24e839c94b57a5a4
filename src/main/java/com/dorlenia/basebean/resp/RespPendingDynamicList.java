/*
 * Holds one page of RespFocusFlow items and a flag read through isMore; the list stays null until
 * setList stores one.
 */
package com.dorlenia.basebean.resp;

import java.util.ArrayList;

public class RespPendingDynamicList {

    private ArrayList<RespFocusFlow> list;
    private boolean isMore;

    public ArrayList<RespFocusFlow> getList() {
        return list;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setList(ArrayList<RespFocusFlow> list) {
        this.list = list;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
