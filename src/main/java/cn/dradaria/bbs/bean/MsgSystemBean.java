/*
 * Holds errCode, errMsg, string page counters and a list of SystemBean notices carrying note,
 * isnew, dateline and href.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 消息提醒-系统通知
 */

public class MsgSystemBean {

    public int errCode;
    public String errMsg;
    public String totalPage;
    public String curPage;
    public List<SystemBean> result;

    public class SystemBean {

        public String note;
        public String isnew;
        public String dateline;
        public String href;
    }
}
