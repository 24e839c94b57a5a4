/*
 * Serializable gift entry with an int id, a name, an image string and an int price, listed in
 * GiftListDto.gift_list.
 */
package com.dorlenia.live.bean;

import java.io.Serializable;

public class GiftBean implements Serializable {
    public int id;
    public String name;
    public String image;
    public int price;
}
