package com.dorlenia.basebean.bean;

import java.io.Serializable;

/**
 * The video of a user centre item.
 */
public class UserCenterVideoBean implements Serializable {
}
