/*
 * Wraps one page of RespRankProducts with a hasMore flag; hasMore is false and list is null until
 * set, so callers should check list before iterating.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespCpsProductSearch {

    private boolean hasMore;
    private List<RespRankProducts> list;


    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<RespRankProducts> getList() {
        return list;
    }

    public void setList(List<RespRankProducts> list) {
        this.list = list;
    }

}
