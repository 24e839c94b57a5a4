/*
 * Holds the sign-in status reply, whose signStatus and signLasted values arrive as strings.
 */
package cn.dradaria.bbs.bean;

/**
 * 本类用于解析签到状态的javabean
 */
public class SignStatusBean {

    public int errCode;
    public String errMsg;
    public String signStatus;
    public String signLasted;

}
