/*
 * Groups a GiveVo, a float energy value and the lists of gifts and count options in one
 * serializable object.
 */
package com.dorlenia.live.bean;

import java.io.Serializable;
import java.util.List;

public class GiftListDto implements Serializable {
    public GiveVo give;
    public float energy;
    public List<GiftBean> gift_list;
    public List<GiftCountVo> gift_count_list;
}
