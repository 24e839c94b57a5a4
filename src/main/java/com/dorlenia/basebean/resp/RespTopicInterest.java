/*
 * Holds one topic interest entry as four strings (id, name, advert, users_count), set and read
 * through plain accessors with no checks; users_count is text, so callers that compare or add
 * counts must parse it first.
 */
package com.dorlenia.basebean.resp;

/**
 * 话题-兴趣
 */
public class RespTopicInterest {

    private String id;
    private String name;
    private String advert;
    private String users_count;

    public String getAdvert() {
        return advert;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsers_count() {
        return users_count;
    }

    public void setAdvert(String advert) {
        this.advert = advert;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsers_count(String users_count) {
        this.users_count = users_count;
    }
}
