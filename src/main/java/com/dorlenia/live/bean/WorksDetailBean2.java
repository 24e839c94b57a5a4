package com.dorlenia.live.bean;

import com.dorlenia.basebean.resp.RespBaseContent;
import com.dorlenia.basebean.resp.RespGroupInfo;

import java.io.Serializable;

/**
 * A live room's content detail: the content, its anchor, its live section (stream, status, float
 * banner), its topic and whether the anchor is an official account.
 */
public class WorksDetailBean2 extends RespBaseContent implements Serializable {
    private LiveBean live;
    private RespGroupInfo topic_info;
    private int is_official;
    private String live_act_title;

    public LiveBean getLive() {
        return live;
    }

    public RespGroupInfo getTopic_info() {
        return topic_info;
    }

    public int getIs_official() {
        return is_official;
    }

    public String getLive_act_title() {
        return live_act_title;
    }
}
