package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * A column that a circle or content belongs to.
 */
public class RespColumnBean implements Serializable {
}
