/*
 * Holds a type string and one Content with title, describe, url, endTime and widgetTitle, all
 * strings.
 */
package cn.dradaria.bbs.bean;

/**
 * 透传请求参数结构
 */

public class NubiaThrougMessage {

    public String type;
    public Content content;

    public class Content {
        public String title;
        public String describe;
        public String url;
        public String endTime;
        public String widgetTitle;
    }
}
