package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * A tag shown on a feed item.
 */
public class RespContentTag implements Serializable {
}
