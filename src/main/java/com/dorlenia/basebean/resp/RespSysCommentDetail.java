package com.dorlenia.basebean.resp;

/**
 * Comment body attached to a notification; only the text is carried.
 */
public class RespSysCommentDetail {

    public String content;
}
