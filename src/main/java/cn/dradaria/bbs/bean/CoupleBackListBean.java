/*
 * Holds a parsed feedback list: an integer error code, the error text, the page count and the
 * feedback entries.
 */
package cn.dradaria.bbs.bean;

import java.util.ArrayList;

/**
 * 意见反馈列表
 */
public class CoupleBackListBean {

    public int errCode;
    public String errMsg;
    public int totalPage;
    public ArrayList<Result> result;

    public class Result {
        public String tid;
        public String subject;
        public String author;
        public String dateline;
        public String status; // "1" pending, "2" in progress, "3" answered
    }
}
