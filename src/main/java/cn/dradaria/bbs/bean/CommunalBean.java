/*
 * Holds three unread counters, each a String, in a nested Data object under string error fields.
 */
package cn.dradaria.bbs.bean;

public class CommunalBean {
    public Data data;
    public String errCode;
    public String errMsg;

    public class Data {
        public String adminUnReadNum;
        public String commonUnreadNum;
        public String systemUnReadNum;
    }
}
