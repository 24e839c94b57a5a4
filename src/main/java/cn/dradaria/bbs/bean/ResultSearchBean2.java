/*
 * Carries one page of user search results: totals, an error code and message, and a list of
 * SearchBean2 entries with four string fields. The outer toString nests each entry's text inside
 * the list text.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 搜索用户列表的bean
 */
public class ResultSearchBean2 {
    public int totalRecord;
    public int totalPage;
    public int errCode;
    public String errMsg;
    public List<SearchBean2> result;

    @Override
    public String toString() {
        return "ResultSearchBean2{" +
                "totalRecord=" + totalRecord +
                ", totalPage=" + totalPage +
                ", errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                ", result=" + result +
                '}';
    }

    public class SearchBean2 {
        public String uid;
        public String username;
        /**
         * follower is a string, so counting or sorting users by it needs a parse.
         */
        public String follower;
        public String avatar;

        @Override
        public String toString() {
            return "SearchBean2{" +
                    "uid='" + uid + '\'' +
                    ", username='" + username + '\'' +
                    ", follower='" + follower + '\'' +
                    ", avatar='" + avatar + '\'' +
                    '}';
        }
    }

}
