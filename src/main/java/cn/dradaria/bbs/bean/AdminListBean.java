/*
 * Holds a parsed admin message response: the error code and text, plus data.list of messages with
 * ids, titles, authors, dates, status and links.
 */
package cn.dradaria.bbs.bean;

import java.util.ArrayList;

/**
 * 消息提醒-管理员消息
 */
public class AdminListBean {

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
        public String author;
        public String dateline;
        public String status; // "0" unread
        public String href;

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
