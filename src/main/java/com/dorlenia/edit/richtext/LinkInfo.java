package com.dorlenia.edit.richtext;

/**
 * A link of an article as the link dialog edits it: address, label and where the label lies.
 */
public class LinkInfo implements SpanModel {
    private String url;
    private String text;
    private int start;
    private int end;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
