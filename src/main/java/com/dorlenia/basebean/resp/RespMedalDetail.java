/*
 * Pairs a list of RespMedalTabBar with a list of RespMedalType groups; each RespMedalType in turn
 * holds its own RespMedalList entries, giving a two-level list.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespMedalDetail {
    private List<RespMedalTabBar> tab_bar;
    private List<RespMedalType> list;

    public List<RespMedalType> getList() {
        return list;
    }

    public List<RespMedalTabBar> getTab_bar() {
        return tab_bar;
    }

    public void setList(List<RespMedalType> list) {
        this.list = list;
    }

    public void setTab_bar(List<RespMedalTabBar> tab_bar) {
        this.tab_bar = tab_bar;
    }
}
