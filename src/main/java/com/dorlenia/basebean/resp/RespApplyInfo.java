/*
 * Pairs a list of RespManagerInfo with a count held as a String. Nothing ties count to the list's
 * size, and toString prints under the label ApplyInfoBean.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;
import java.util.List;

public class RespApplyInfo implements Serializable {
    private String count;
    private List<RespManagerInfo> list;

    public String getCount() {
        return count;
    }

    public List<RespManagerInfo> getList() {
        return list;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(List<RespManagerInfo> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ApplyInfoBean{" +
                "list=" + list +
                ", count='" + count + '\'' +
                '}';
    }
}
