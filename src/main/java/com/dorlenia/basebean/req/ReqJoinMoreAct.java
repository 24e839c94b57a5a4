package com.dorlenia.basebean.req;

import java.io.Serializable;

/**
 * All fields are public and stay null until assigned.
 */
public class ReqJoinMoreAct implements Serializable {
    public String type;
    public String aid;    //    话题id（type 为Topic）或者 产品展id（type 为Product）
    public String product_id; // 产品id
}
