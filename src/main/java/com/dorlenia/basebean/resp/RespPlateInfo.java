/*
 * Holds one plate entry: a topic id, a name, a column id, an audit status code with its text, and
 * a show flag. It is Serializable, and none of the six fields is transient, so all of them take
 * part in Java serialization.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

public class RespPlateInfo implements Serializable {

    private int topicId;
    private String name;
    private int column_id;
    private int audit_status;
    private String status_text;
    /**
     * Starts false until setShow(true) is called.
     */
    private boolean show = false;

    public int getAudit_status() {
        return audit_status;
    }

    public int getColumn_id() {
        return column_id;
    }

    public String getName() {
        return name;
    }

    public String getStatus_text() {
        return status_text;
    }

    public int getTopicId() {
        return topicId;
    }

    public boolean isShow() {
        return show;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public void setColumn_id(int column_id) {
        this.column_id = column_id;
    }

    public void setName(String name) {
        this.name = name;
    }




    public void setShow(boolean show) {
        this.show = show;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    @Override
    public String toString() {
        // The text is labelled PlateInfoBean and wraps even the int fields in quotes. The show
        // flag is not part of it.
        return "PlateInfoBean{" +
                "topicId='" + topicId + '\'' +
                ", name='" + name + '\'' +
                ", column_id='" + column_id + '\'' +
                ", audit_status='" + audit_status + '\'' +
                ", status_text='" + status_text + '\'' +
                '}';
    }
}
