/*
 * Holds two public strings, txt and highlight, which are read and written directly without
 * accessors.
 */
package com.dorlenia.basebean.resp;

public class RespAppComparisonUploadTips {
    public String txt;
    public String highlight;
}
