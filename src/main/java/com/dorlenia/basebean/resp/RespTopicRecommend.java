/*
 * Pairs a list of focus flow entries with two int published-time values. getList returns the
 * stored ArrayList itself, so a caller that adds or removes entries also changes this object's
 * list.
 */
package com.dorlenia.basebean.resp;

import java.util.ArrayList;

public class RespTopicRecommend {

    private int commonPublishedTime;
    private int myPublishedTime;
    private ArrayList<RespFocusFlow> list;

    public int getCommonPublishedTime() {
        return commonPublishedTime;
    }

    public ArrayList<RespFocusFlow> getList() {
        return list;
    }

    public int getMyPublishedTime() {
        return myPublishedTime;
    }

    public void setCommonPublishedTime(int commonPublishedTime) {
        this.commonPublishedTime = commonPublishedTime;
    }

    public void setList(ArrayList<RespFocusFlow> list) {
        this.list = list;
    }

    public void setMyPublishedTime(int myPublishedTime) {
        this.myPublishedTime = myPublishedTime;
    }
}
