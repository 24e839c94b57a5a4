/*
 * Matches MobileTailBean field for field, yet is a separate type.
 */
package cn.dradaria.bbs.bean;

/**
 * 获取用户修改-绑定手机号尾号
 */

public class MobileTailReBean {

    public int errCode;
    public String errMsg;
    public String mobilTail;
    public String create_at;
}
