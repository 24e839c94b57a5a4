/*
 * Uses lowercase errcode and errmsg, with errcode an int, unlike the errCode spelling elsewhere.
 * Each Thread2Bean row holds a reply with its thread, time and href.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 我的主题-我的回复
 */

public class MyThread2Bean {

    public int errcode;
    public String errmsg;
    public String totalPage;
    public String curPage;
    public List<Thread2Bean> result;

    public class Thread2Bean {

        public String username;
        public String avatar;
        public String subject;
        public String tid;
        public String message;
        public String replyTime;
        public String reply;
        public String thumb;
        public String href;
    }
}
