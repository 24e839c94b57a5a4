/*
 * Unlike most beans here, errCode and the page counters curPage and totalPage are longs, while
 * each favourite row keeps its ids and counts as strings.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 获取用户收藏列表
 */


public class MeCollectBean {

    public long errCode;
    public String errMsg;
    public long curPage;
    public long totalPage;


    public List<Result> result;

    public class Result {

        public String favid;
        public String tid;
        public String title;
        public String dateline;
        public String replies;
        public String views;
    }


}
