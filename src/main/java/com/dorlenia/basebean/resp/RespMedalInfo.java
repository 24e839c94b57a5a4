/*
 * Four String fields with plain accessors; medal is kept as a String, not a RespMedalList or other
 * bean, so it holds no nested data, and all four start null.
 */
package com.dorlenia.basebean.resp;

public class RespMedalInfo {
    private String title;
    private String desc;
    private String medal;
    private String from_note;

    public String getDesc() {
        return desc;
    }

    public String getFrom_note() {
        return from_note;
    }

    public String getMedal() {
        return medal;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFrom_note(String from_note) {
        this.from_note = from_note;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
