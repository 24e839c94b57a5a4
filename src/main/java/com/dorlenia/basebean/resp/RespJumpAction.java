/*
 * Holds a link_type, a jump string and an untyped data payload; since data is a plain Object,
 * readers must test its runtime type before casting.
 */
package com.dorlenia.basebean.resp;

/**
 * 内部跳转或者外部跳转
 * */
public class RespJumpAction {
    private String link_type;
    private String jump;
    private Object data;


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
