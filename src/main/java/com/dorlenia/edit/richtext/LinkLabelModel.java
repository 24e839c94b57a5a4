/*
 * Holds a link label's text, target and position. The label covers start up to start plus length;
 * for example, start 4 and length 3 covers offsets 4 to 7.
 */
package com.dorlenia.edit.richtext;

/**
 * A link in the text: its label, address and where the label stands.
 */
public class LinkLabelModel implements SpanModel {
    private String text;
    private String link;
    private int start;
    private int length;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
