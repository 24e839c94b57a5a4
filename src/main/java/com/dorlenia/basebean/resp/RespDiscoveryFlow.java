/*
 * Holds one batch of RespFocusFlow entries together with a lastRecord string; both are null until
 * set, and the list getter returns the stored ArrayList itself.
 */
package com.dorlenia.basebean.resp;

import java.util.ArrayList;

public class RespDiscoveryFlow {
    private String lastRecord;
    private ArrayList<RespFocusFlow> list;

    public String getLastRecord() {
        return lastRecord;
    }

    public void setLastRecord(String lastRecord) {
        this.lastRecord = lastRecord;
    }

    public ArrayList<RespFocusFlow> getList() {
        return list;
    }

    public void setList(ArrayList<RespFocusFlow> list) {
        this.list = list;
    }
}
