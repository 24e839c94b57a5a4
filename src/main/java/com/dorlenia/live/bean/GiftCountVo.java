/*
 * Serializable option pairing an int id with a count kept as text, listed in
 * GiftListDto.gift_count_list.
 */
package com.dorlenia.live.bean;

import java.io.Serializable;

public class GiftCountVo implements Serializable {
    public int id;
    public String count;
}
