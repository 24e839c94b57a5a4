/*
 * Holds a newly created topic: a string id, a title, the creator uid as an int, and the created
 * and updated times as 32-bit ints. These are kept exactly as set, with no conversion.
 */
package com.dorlenia.basebean.resp;

public class RespContentAddTopic {

    private int created_at;//创建时间
    private String id;//话题ID
    private String title;//名称
    private int uid;//创建人
    private int updated_at;//修改时间

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }
}
