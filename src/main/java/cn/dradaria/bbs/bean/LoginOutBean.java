/*
 * Holds only the numeric errCode and errMsg text of a reply.
 */
package cn.dradaria.bbs.bean;

/**
 * 注销返回结构
 */

public class LoginOutBean {

    public int errCode;
    public String errMsg;


}
