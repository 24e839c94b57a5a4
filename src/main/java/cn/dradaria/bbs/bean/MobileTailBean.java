/*
 * Holds a numeric errCode, errMsg, and the mobilTail and create_at strings.
 */
package cn.dradaria.bbs.bean;

/**
 * 获取用户绑定手机号尾号
 */

public class MobileTailBean {

    public int errCode;
    public String errMsg;
    public String mobilTail;
    public String create_at;
}
