/*
 * Holds only the numeric errCode and errMsg of a reply.
 */
package cn.dradaria.bbs.bean;

/**
 * 点击收藏按钮
 */

public class OneCollectBean {

    public int errCode;
    public String errMsg;
}
