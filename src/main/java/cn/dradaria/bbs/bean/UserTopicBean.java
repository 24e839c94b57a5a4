package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * A user's photo posts ("user_topic"): one page of threads, each with its pictures.
 */
public class UserTopicBean {
    public int errCode;
    public String errMsg;
    public String totalPage;
    public List<TopicBean> threadList;

    public class TopicBean {
        public String tid;
        public String subject;
        public List<String> attachment;
    }
}
