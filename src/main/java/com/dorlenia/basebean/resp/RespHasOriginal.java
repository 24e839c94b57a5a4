/*
 * Holds a single Integer flag, which stays null rather than 0 when never set.
 */
package com.dorlenia.basebean.resp;

public class RespHasOriginal {
    public Integer is_show;
}
