/*
 * Pairs a list of RespTabContent items with two long values, lastNotTecTime and lastVideoTime,
 * each passed through unchanged by its accessors. Unset longs read 0, and the list stays null
 * until setList is called.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespChannelContent {

    private long lastNotTecTime;
    private long lastVideoTime;

    private List<RespTabContent> list;

    public long getLastNotTecTime() {
        return lastNotTecTime;
    }

    public long getLastVideoTime() {
        return lastVideoTime;
    }

    public List<RespTabContent> getList() {
        return list;
    }

    public void setLastNotTecTime(long lastNotTecTime) {
        this.lastNotTecTime = lastNotTecTime;
    }

    public void setLastVideoTime(long lastVideoTime) {
        this.lastVideoTime = lastVideoTime;
    }

    public void setList(List<RespTabContent> list) {
        this.list = list;
    }
}
