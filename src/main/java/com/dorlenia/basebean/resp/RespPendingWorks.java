/*
 * Holds one page of RespUserWorkList items and an isMore flag; serializing it needs the stored
 * list and each element to be serializable at run time, or writeObject throws.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;
import java.util.List;

public class RespPendingWorks implements Serializable {

    private List<RespUserWorkList> list;
    private boolean isMore;

    public List<RespUserWorkList> getList() {
        return list;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setList(List<RespUserWorkList> list) {
        this.list = list;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
