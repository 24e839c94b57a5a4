/*
 * Holds only errCode, typed as long, and errMsg.
 */
package cn.dradaria.bbs.bean;

/**
 * 收藏删除（全站）
 */

public class MeCollectDelBean {

    public long errCode;
    public String errMsg;
}
