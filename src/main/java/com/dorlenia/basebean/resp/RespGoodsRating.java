package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * One entry of the app info's product comparison levels: a level and its description.
 */
public class RespGoodsRating implements Serializable {
    private int level;
    private String desc;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
