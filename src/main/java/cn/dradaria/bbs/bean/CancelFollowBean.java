/*
 * Holds an int errCode and its message.
 */
package cn.dradaria.bbs.bean;

public class CancelFollowBean {
    public int errCode;
    public String errMsg;
}
