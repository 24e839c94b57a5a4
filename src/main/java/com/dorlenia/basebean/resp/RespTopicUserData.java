/*
 * Holds a member list plus a boolean is_list flag that starts false. The flag's getter is
 * isIs_list, which is the JavaBeans form for a boolean property named is_list.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 话题-用户列表
 */
public class RespTopicUserData implements Serializable {

    private List<RespCircleMember> list;
    private boolean is_list;

    public List<RespCircleMember> getList() {
        return list;
    }

    public boolean isIs_list() {
        return is_list;
    }

    public void setIs_list(boolean is_list) {
        this.is_list = is_list;
    }

    public void setList(List<RespCircleMember> list) {
        this.list = list;
    }
}
