/*
 * Serializable event with counts held as strings, a content id, a nullable Integer and an int
 * type.
 */
package com.dorlenia.common.event;

import java.io.Serializable;

public class PraiseContentEvent implements Serializable {
    public String commentNum;
    public String contentId;
    public Integer dianzan;
    public String dianzanShu;
    public int type;
}
