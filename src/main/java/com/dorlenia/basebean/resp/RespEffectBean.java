package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * An effect entry of a content review.
 */
public class RespEffectBean implements Serializable {
}
