/*
 * Holds only errcode and errmsg, both as strings.
 */
package cn.dradaria.bbs.bean;

/**
 * 绑定手机号2
 */

public class MobileAuthBean {

    public String errcode;
    public String errmsg;
}
