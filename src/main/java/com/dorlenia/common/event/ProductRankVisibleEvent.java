/*
 * Serializable event whose tab and type ids stay -1 until assigned.
 */
package com.dorlenia.common.event;

import java.io.Serializable;

public class ProductRankVisibleEvent implements Serializable {
    public int tabId = -1;
    public int typeId = -1;
}
