/*
 * Serializable holder for a count and a value, both kept as strings with no conversion.
 */
package com.dorlenia.live.bean;

import java.io.Serializable;

public class GiveVo implements Serializable {
    public String count;
    public String value;
}
