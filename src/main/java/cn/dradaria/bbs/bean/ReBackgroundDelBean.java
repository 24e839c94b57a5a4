/*
 * Holds errCode and errMsg, with errCode typed as a String here.
 */
package cn.dradaria.bbs.bean;

/**
 * 修改用户背景-重置
 */

public class ReBackgroundDelBean {

    public String errCode;
    public String errMsg;
}
