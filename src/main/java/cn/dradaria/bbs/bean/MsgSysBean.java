/*
 * Holds a parsed system message response: the error code and text, plus data.list of messages with
 * ids, titles, bodies, dates, status and links.
 */
package cn.dradaria.bbs.bean;

import java.util.ArrayList;

/**
 * 消息提醒-系统消息
 */
public class MsgSysBean {

    public String errCode;
    public String errMsg;
    public Data data;

    public class Data {
        /**
         * List here is the nested class, not java.util.List, which this file does not import.
         */
        public ArrayList<List> list;
    }

    public class List {
        public String gpmid;
        public String title;
        public String message;
        public String dateline;
        public String status;
        public String href;

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
