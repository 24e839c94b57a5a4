/*
 * Holds a list of RespFeedRecommend entries together with a nextid string; the empty constructor
 * leaves both null until their setters run.
 */
package com.dorlenia.home.content.resp;

import com.dorlenia.basebean.resp.RespFeedRecommend;

import java.util.ArrayList;

public class RespRecommendShortVideo {

    private ArrayList<RespFeedRecommend> list;

    private String nextid;

    public RespRecommendShortVideo() {
    }

    public ArrayList<RespFeedRecommend> getList() {
        return list;
    }

    public void setList(ArrayList<RespFeedRecommend> list) {
        this.list = list;
    }

    public String getNextid() {
        return nextid;
    }

    public void setNextid(String nextid) {
        this.nextid = nextid;
    }
}
