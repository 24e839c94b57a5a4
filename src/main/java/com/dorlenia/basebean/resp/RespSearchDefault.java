package com.dorlenia.basebean.resp;

/**
 * One default search term of the home search bar: its text and its type.
 */
public class RespSearchDefault {

    private String content;
    private String type;

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
