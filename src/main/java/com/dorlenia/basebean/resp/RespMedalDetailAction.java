/*
 * Standalone action holder with the same three fields as the nested ActionDTO types; RespMedalList
 * refers to this class, and data is returned as an untyped Object the caller must check.
 */
package com.dorlenia.basebean.resp;

public class RespMedalDetailAction {

    private Object data;
    private String jump;
    private String link_type;

    public Object getData() {
        return data;
    }

    public String getJump() {
        return jump;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }
}
