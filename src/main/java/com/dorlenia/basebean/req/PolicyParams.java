package com.dorlenia.basebean.req;

import java.io.Serializable;

/**
 * The parameters of a policy request.
 */
public class PolicyParams implements Serializable {
}
