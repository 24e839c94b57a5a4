package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * The category an activity belongs to.
 */
public class RespCategoryInfo implements Serializable {
}
