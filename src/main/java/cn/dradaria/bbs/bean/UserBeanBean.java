/*
 * Holds notification counts under result. Each count, and the isNewPpm value, arrives as a string
 * and needs parsing before arithmetic.
 */
package cn.dradaria.bbs.bean;

/**
 * 消息中心和我的牛粉各个消息的通知管理bean
 */
public class UserBeanBean {

    public int errcode;
    public String errmsg;
    public MsBean result;

    public class MsBean {
//        sysNum": "36",
//        atNum": "0",
//        isNewPpm": "1",
//        postNum": "0"

        public String sysNum;
        public String atNum;
        public String postNum;
        public String isNewPpm;

    }
}
