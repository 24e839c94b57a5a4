package com.dorlenia.basebean.resp;

import java.util.List;

/**
 * A circle's sub-columns and the activities running in it.
 */
public class RespGroupColumn {
    private List<RespShopTopicSubColumn> column;
    private List<RespActInfo> activity;

    public List<RespShopTopicSubColumn> getColumn() {
        return column;
    }

    public List<RespActInfo> getActivity() {
        return activity;
    }
}
