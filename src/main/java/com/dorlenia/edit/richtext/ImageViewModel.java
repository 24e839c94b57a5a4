package com.dorlenia.edit.richtext;

/**
 * A picture in a work: its local path, the text it stands on, where it starts in the text, its block
 * index, and once uploaded its address and markup.
 */
public class ImageViewModel implements SpanModel {
    public String path;
    public String text;
    public int spanStart;
    public int index;
    public String uploadPath;
    public String html;
}
