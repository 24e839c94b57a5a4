package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * Image processing styles from the app info: big (watermark) and small (quality).
 */
public class RespImageZip implements Serializable {
    private String big;
    private String small;

    public String getBig() {
        return big;
    }

    public void setBig(String big) {
        this.big = big;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }
}
