/*
 * Holds errCode, errMsg and one MsBean whose six fields are all strings, so callers must parse
 * them before doing arithmetic.
 */
package cn.dradaria.bbs.bean;

/**
 * 消息提醒
 */

public class MsgBean {

    public int errCode;
    public String errMsg;
    public MsBean result;

    public class MsBean {

        public String postNum;
        public String atNum;
        public String isNewPpm;
        public String sysNum;
        public String appNum;
        public String commonUnreadNum; //通用未读消息数
    }
}
