/*
 * Holds a numeric errCode, errMsg, totalPage and curPage as strings, and a list of Thread1Bean
 * rows with tid, subject, dateline, reply and view counts, and href.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 根据用户id获取我的主题
 */

public class MyThread1Bean {

    public int errCode;
    public String errMsg;
    public String totalPage;
    public String curPage;
    public List<Thread1Bean> result;

    public class Thread1Bean {

        public String tid;
        public String subject;
        public String dateline;
        public String replies;
        public String views;
        public String href;
    }
}
