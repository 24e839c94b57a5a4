/*
 * Holds one guide entry: id and cid strings, an int content_id, banner, title, type, sort, status
 * and origin/master type strings, two timestamps, and a nested Action. Every accessor stores or
 * returns its field unchanged. No toString is defined, so instances print in the default Object
 * form. The class and Action are both Serializable, so a whole entry can go through Java
 * serialization.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

public class RespAuthorGuide implements Serializable {

    private Action action;
    private String banner;
    private String cid;
    /**
     * content_id is an int while id and cid are Strings, so comparing it with them needs an
     * explicit conversion; it reads 0 until set.
     */
    private int content_id;
    /**
     * created_at and updated_at are raw strings, and no date parsing, validation or ordering
     * happens here.
     */
    private String created_at;
    private String id;
    private String master_type;
    private String origin_content_type;
    /**
     * sort is a String, so ordering entries numerically needs the caller to parse it first.
     */
    private String sort;
    private String status;
    private String title;
    private String type;
    private String updated_at;

    public Action getAction() {
        return action;
    }

    public String getBanner() {
        return banner;
    }

    public String getCid() {
        return cid;
    }

    public int getContent_id() {
        return content_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public String getMaster_type() {
        return master_type;
    }

    public String getOrigin_content_type() {
        return origin_content_type;
    }

    public String getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaster_type(String master_type) {
        this.master_type = master_type;
    }

    public void setOrigin_content_type(String origin_content_type) {
        this.origin_content_type = origin_content_type;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * link_type and jump are independent strings that nothing here checks against each other. The
     * outer action field stays null until setAction runs, so callers must check it before reading
     * either value.
     */
    public static class Action implements Serializable {
        private String link_type;
        private String jump;

        public String getJump() {
            return jump;
        }

        public String getLink_type() {
            return link_type;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public void setLink_type(String link_type) {
            this.link_type = link_type;
        }
    }
}
