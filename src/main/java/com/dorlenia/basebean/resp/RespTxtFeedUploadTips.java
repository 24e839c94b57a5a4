/*
 * Holds a tip text and a highlight string, both null until set. It has no toString of its own, so
 * printing it gives the class name and hash code.
 */
package com.dorlenia.basebean.resp;

public class RespTxtFeedUploadTips implements java.io.Serializable {

    private String txt;
    private String highlight;

    public String getHighlight() {
        return highlight;
    }

    public String getTxt() {
        return txt;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
