package com.norberex.reuse.share.bean;

import java.io.Serializable;

/**
 * Serializable, so any field added here must also be serializable. Each listed key has a matching
 * field, except to_forward, which is held in forwardContent.
 */
public class ForwardInfoEntity implements Serializable {
    /**
     * "isForward":false, //是否转发  动态转发总值
     * "to_forward":"1111",//转发内容
     * "origin_id":"1",// 来源内容
     * "origin_uid":"1",
     * "origin_name":"分享内容",
     * "origin_cover":"分享内容",
     * "origin_img":"分享内容",
     * "origin_title":"分享标题",
     * "user_name":"1",
     * "user_img":"1",
     * "user_uid":"1",
     * "cover":"1",
     * "title":"1",
     * "cid":"1"
     */
    public boolean isForward;
    /**
     * Holds the to_forward value from the listing above, under a different name.
     */
    public String forwardContent;
    public String origin_id;
    public String origin_uid;
    public String origin_name;
    public String origin_cover;
    public String origin_img;
    public String origin_title;
    public String user_name;
    public String user_img;
    public String user_uid;
    public String cover;
    public String title;
    public String cid;
}
