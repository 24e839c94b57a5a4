/*
 * Groups a heat value and a share count with comment and gift lists; Gson reads the JSON key
 * "share_count" into shareNum.
 */
package com.dorlenia.basebean.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RespLiveCommentInfo implements Serializable {
    //热度
    public String heat;
    //分享数量
    @SerializedName("share_count")
    public String shareNum;
    //评论列表
    public List<RespLiveCommentList> list;
    // 打赏列表
    public List<RespLiveCommentGift> gift_order_list;
}
