/*
 * Holds the result of publishing a comment: the new comment id, the comment count, the content id
 * and a status, all stored as Strings with plain accessors.
 */
package com.dorlenia.basebean.resp;

public class RespPublishComment {
    private String comment_id;
    /**
     * The count is a String, so it must be parsed before any arithmetic.
     */
    private String comments_num;
    private String content_id;
    private String status;

    public String getComment_id() {
        return comment_id;
    }

    public String getComments_num() {
        return comments_num;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getStatus() {
        return status;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setComments_num(String comments_num) {
        this.comments_num = comments_num;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }
    public void setStatus(String status) {
        this.status = status;
    }
}
