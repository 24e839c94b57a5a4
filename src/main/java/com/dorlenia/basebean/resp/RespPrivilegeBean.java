package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * A privilege or welfare item of an application process.
 */
public class RespPrivilegeBean implements Serializable {
}
