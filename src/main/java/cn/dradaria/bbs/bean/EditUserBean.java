/*
 * Holds an int errCode and its message.
 */
package cn.dradaria.bbs.bean;

public class EditUserBean {
    public int errCode;
    public String errMsg;
}
