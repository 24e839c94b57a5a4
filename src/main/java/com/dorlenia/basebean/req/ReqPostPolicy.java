/*
 * Plain holder of update policy parameters: update type, language, event name, new download
 * address, old and new version numbers and a timestamp, all accessed through getters and setters.
 */
package com.dorlenia.basebean.req;

public class ReqPostPolicy {
    /**
     * 0-静默更新
     * 1-非静默更新
     */
    private int type;
    private String lang;
    private String event;
    private String newUrl;
    /**
     * Integer version numbers; both stay 0 until set.
     */
    private int oldVersion;
    private int newVersion;
    /**
     * Timestamp as long; its unit isn't fixed by this class.
     */
    private long ts;

    public String getEvent() {
        return event;
    }

    public String getLang() {
        return lang;
    }

    public String getNewUrl() {
        return newUrl;
    }

    public int getNewVersion() {
        return newVersion;
    }

    public int getOldVersion() {
        return oldVersion;
    }

    public long getTs() {
        return ts;
    }

    public int getType() {
        return type;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setNewUrl(String newUrl) {
        this.newUrl = newUrl;
    }

    public void setNewVersion(int newVersion) {
        this.newVersion = newVersion;
    }

    public void setOldVersion(int oldVersion) {
        this.oldVersion = oldVersion;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setType(int type) {
        this.type = type;
    }
}
