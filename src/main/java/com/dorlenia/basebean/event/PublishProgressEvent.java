/*
 * Serializable progress report for a publish operation: a progress value, a completion flag, a
 * type matching one of the TYPE_ constants, and a message.
 */
package com.dorlenia.basebean.event;

import java.io.Serializable;

public final class PublishProgressEvent implements Serializable {

    /**
     * 发布动态
     */
    public static final int TYPE_PUBLISH_DYNAMIC = 1;
    /**
     * 发布评论
     */
    public static final int TYPE_PUBLISH_COMMENTS = 2;
    /**
     * 发布图文作品
     */
    public static final int TYPE_PUBLISH_WORK_ARTICLE = 3;
    /**
     * 发布视频作品
     */
    public static final int TYPE_PUBLISH_WORK_VIDEO = 4;


    public int progress;
    /**
     * Defaults to false until a sender sets it.
     */
    public boolean finish = false;
    /**
     * 发布类型
     */
    public int type;

    public String message;
}
