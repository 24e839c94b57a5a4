/*
 * Serializable holder exposing three public fields directly, with no accessors at all.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;
import java.util.List;

public class RespMedalDetailTips implements Serializable {

    public String content;
    public String btn_desc;
    public List<String> un_mid;
}
