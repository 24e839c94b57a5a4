/*
 * Carries one page of topic search results: paging totals, an error code and message, and a list
 * of SearchBean1 rows whose fields are all strings. The outer toString prints the list, so its
 * output includes each row's own toString text.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 搜索主题列表的bean
 */
public class ResultSearchBean1 {
    public int totalPage;
    public int totalRecord;
    public int errCode;
    public String errMsg;
    public List<SearchBean1> result;

    @Override
    public String toString() {
        // Null fields print as 'null' here, because string concatenation converts them.
        return "ResultSearchBean1{" +
                "totalPage=" + totalPage +
                ", totalRecord=" + totalRecord +
                ", errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                ", result=" + result +
                '}';
    }

    public class SearchBean1 {
        public String authorid;
        public String author;
        public String tid;
        public String subject;
        /**
         * dateline, views and replies are strings, so sorting or summing them needs parsing first.
         */
        public String dateline;
        public String views;
        public String replies;
        public String avatar;

        @Override
        public String toString() {
            return "SearchBean1{" +
                    "authorid='" + authorid + '\'' +
                    ", author='" + author + '\'' +
                    ", tid='" + tid + '\'' +
                    ", subject='" + subject + '\'' +
                    ", dateline='" + dateline + '\'' +
                    ", views='" + views + '\'' +
                    ", replies='" + replies + '\'' +
                    ", avatar='" + avatar + '\'' +
                    '}';
        }
    }
}
