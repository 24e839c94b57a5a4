package com.dorlenia.basebean.resp;

/**
 * Comment reference inside a notification, holding its id and text.
 */
public class RespSysComment{

    public String id;
    public String content;
}
