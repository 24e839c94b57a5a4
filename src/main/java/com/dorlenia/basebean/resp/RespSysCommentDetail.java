/*
 * Serializable holder of a single public content string, with no behaviour.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

public class RespSysCommentDetail implements Serializable {

    public String content;
}
