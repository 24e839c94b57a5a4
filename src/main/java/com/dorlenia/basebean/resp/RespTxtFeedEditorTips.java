/*
 * Holds one editor tip: txt, a highlight string, and three ints (video, figure and word), each 0
 * until set. It shares txt and highlight with RespTxtFeedUploadTips, but the two types are
 * unrelated, so one cannot be passed where the other is expected.
 */
package com.dorlenia.basebean.resp;

public class RespTxtFeedEditorTips implements java.io.Serializable {

    private String txt;
    private String highlight;
    private int video;
    private int figure;
    private int word;

    public int getFigure() {
        return figure;
    }

    public String getHighlight() {
        return highlight;
    }

    public String getTxt() {
        return txt;
    }

    public int getVideo() {
        return video;
    }

    public int getWord() {
        return word;
    }

    public void setFigure(int figure) {
        this.figure = figure;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public void setWord(int word) {
        this.word = word;
    }
}
