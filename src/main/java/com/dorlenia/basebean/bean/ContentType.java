package com.dorlenia.basebean.bean;

import java.io.Serializable;

/**
 * One part of a draft's content list.
 */
public class ContentType implements Serializable {
}
