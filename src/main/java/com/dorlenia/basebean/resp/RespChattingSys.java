package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * A system message row of the chat list: its type, last content and unread count.
 */
public class RespChattingSys implements Serializable {
    private int system_type;
    private String content;
    private int unread;

    public int getSystem_type() {
        return system_type;
    }

    public void setSystem_type(int system_type) {
        this.system_type = system_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
