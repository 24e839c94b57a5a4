/*
 * Holds one gift record. Gson's @SerializedName maps JSON keys such as "avatar" and "nickname"
 * onto differently named public fields, while id keeps its own name as the key.
 */
package com.dorlenia.basebean.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description:  直播间打赏象
 */

public class RespLiveCommentGift implements Serializable {

    @SerializedName("uid_time")
    public String uidTime;

    @SerializedName("avatar")
    public String portrait;

    @SerializedName("number")
    public int giftNum;

    @SerializedName("gift_img")
    public String giftImg;

    @SerializedName("gift_name")
    public String giftName;

    @SerializedName("nickname")
    public String userName;

    public int id;
}
