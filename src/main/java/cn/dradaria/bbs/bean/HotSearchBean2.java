/*
 * Holds hot-search words as plain strings, with a String errCode.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class HotSearchBean2 {
    public String errCode;
    public String errMsg;
    public List<String> result;
}
