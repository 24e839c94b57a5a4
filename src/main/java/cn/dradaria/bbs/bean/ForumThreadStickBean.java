/*
 * Holds sticky-thread entries (fid, subject, tid), with an int errcode and an int totalNum.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class ForumThreadStickBean {
    public int errcode;
    public String errmsg;
    public List<ThreadStickBean> result;
    public int totalNum;

    public class ThreadStickBean {
        public String fid;
        public String subject;
        public String tid;
    }
}
