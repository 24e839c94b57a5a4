/*
 * Pairs a list of RespAllApplyList entries with a list of RespRole entries. Nothing links the two
 * lists by index, and the class isn't Serializable.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespApplyUser {
    private List<RespAllApplyList> list;
    private List<RespRole> role;

    public List<RespAllApplyList> getList() {
        return list;
    }

    public List<RespRole> getRole() {
        return role;
    }

    public void setList(List<RespAllApplyList> list) {
        this.list = list;
    }

    public void setRole(List<RespRole> role) {
        this.role = role;
    }
}
