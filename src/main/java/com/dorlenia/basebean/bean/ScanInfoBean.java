/*
 * Holds a scan result as a type, status, content id and code, and is Serializable so it can travel
 * as one object.
 */
package com.dorlenia.basebean.bean;

import java.io.Serializable;

public class ScanInfoBean implements Serializable {

    private String type;
    /**
     * This is an int that reads 0 until setStatus is called.
     */
    private int status;
    private String contentId;
    private String code;

    public String getCode() {
        return code;
    }

    public String getContentId() {
        return contentId;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // status is printed bare while the string fields are quoted, and a null string shows as
        // 'null'.
        return "ScanInfoBean{" +
                "type='" + type + '\'' +
                ", status=" + status +
                ", contentId='" + contentId + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
