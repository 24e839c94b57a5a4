package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * The lottery product won with a submitted content.
 */
public class RespLotteryProduct implements Serializable {
}
