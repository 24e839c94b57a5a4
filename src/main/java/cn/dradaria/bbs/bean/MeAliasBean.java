/*
 * Has the same four fields as MobileTailBean and MobileTailReBean, but is a separate type.
 */
package cn.dradaria.bbs.bean;

/**
 * 获取用户修改-手机号尾号
 */

public class MeAliasBean {

    public int errCode;
    public String errMsg;
    public String mobilTail;
    public String create_at;
}
