/*
 * Serializable event pairing an image string with a text string, both null until set.
 */
package com.dorlenia.common.event;

import java.io.Serializable;

public class ProductRankDescEvent implements Serializable {
    public String img;
    public String txt;
}
