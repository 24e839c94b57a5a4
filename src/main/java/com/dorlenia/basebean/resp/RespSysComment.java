/*
 * Serializable pair of a public id and a public content string, with no behaviour.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

public class RespSysComment implements Serializable {

    public String id;
    public String content;
}
