/*
 * Wraps one page of search circle entries with two int flags, isMatch and isMore, both 0 until
 * set.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;
import java.util.List;

public class RespTopicList implements Serializable {
    private int isMatch;
    private int isMore;
    private List<RespSearchListCircleList> list;

    public int getIsMatch() {
        return isMatch;
    }

    public int getIsMore() {
        return isMore;
    }

    public List<RespSearchListCircleList> getList() {
        return list;
    }

    public void setIsMatch(int isMatch) {
        this.isMatch = isMatch;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public void setList(List<RespSearchListCircleList> list) {
        this.list = list;
    }

    /**
     * Labels itself TopicAllData and prints only list and isMore, so isMatch never appears in this
     * output.
     */
    @Override
    public String toString() {
        return "TopicAllData{" +
                "list=" + list +
                ", isMore=" + isMore +
                '}';
    }

}
