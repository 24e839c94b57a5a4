/*
 * Holds one category entry with id, name, sort_by and is_topic_master, all Strings, each stored
 * and returned unchanged by its accessors.
 */
package com.dorlenia.basebean.resp;

public class RespCategoryList {

    private String id;
    private String name;
    private String sort_by;
    /**
     * is_topic_master is a String, so a flag test on it is a text comparison and must allow for
     * null.
     */
    private String is_topic_master;

    public String getId() {
        return id;
    }

    public String getIs_topic_master() {
        return is_topic_master;
    }

    public String getName() {
        return name;
    }

    public String getSort_by() {
        return sort_by;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_topic_master(String is_topic_master) {
        this.is_topic_master = is_topic_master;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort_by(String sort_by) {
        this.sort_by = sort_by;
    }
}
