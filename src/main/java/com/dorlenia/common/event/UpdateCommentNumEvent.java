/*
 * Serializable event carrying a comment count as a String, null until set.
 */
package com.dorlenia.common.event;

import java.io.Serializable;

public class UpdateCommentNumEvent implements Serializable {
    public String commentNum;
}
