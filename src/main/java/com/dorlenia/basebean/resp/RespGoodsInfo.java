package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * A ranked product's goods details.
 */
public class RespGoodsInfo implements Serializable {
}
