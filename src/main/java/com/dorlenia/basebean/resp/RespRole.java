package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * A role of an applying user.
 */
public class RespRole implements Serializable {
}
