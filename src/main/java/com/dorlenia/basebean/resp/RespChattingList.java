/*
 * Groups two lists, msg of RespChattingMsg and sys of RespChattingSys, each null until its setter
 * runs. The class is Serializable, so serializing it also needs every element in both lists to be
 * serializable.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 聊天列表
 */

public class RespChattingList implements Serializable {

    private List<RespChattingMsg> msg;

    private List<RespChattingSys> sys;

    public List<RespChattingMsg> getMsg() {
        return msg;
    }

    public List<RespChattingSys> getSys() {
        return sys;
    }

    public void setMsg(List<RespChattingMsg> msg) {
        this.msg = msg;
    }

    public void setSys(List<RespChattingSys> sys) {
        this.sys = sys;
    }
}
