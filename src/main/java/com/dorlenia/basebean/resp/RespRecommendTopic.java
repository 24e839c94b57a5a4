package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * A circle recommended in the feed.
 */
public class RespRecommendTopic implements Serializable {
}
