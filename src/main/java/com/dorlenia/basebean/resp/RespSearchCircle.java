/*
 * Plain record for one circle in search results, with getters, setters and a toString. Counts are
 * kept as Strings, while the membership and auth flags are ints.
 */
package com.dorlenia.basebean.resp;

public class RespSearchCircle {

    private String id;
    private String name;
    private String advert;
    /**
     * Counts are text, so sorting or comparing them as numbers needs parsing first.
     */
    private String users_count;
    private String posts_count;
    /**
     * These int flags default to 0 when not set, and the code gives no meaning to any particular
     * value.
     */
    private int isMember;
    private int group_attr_auth;

    public String getAdvert() {
        return advert;
    }

    public int getGroup_attr_auth() {
        return group_attr_auth;
    }

    public String getId() {
        return id;
    }

    public int getIsMember() {
        return isMember;
    }

    public String getName() {
        return name;
    }

    public String getPosts_count() {
        return posts_count;
    }

    public String getUsers_count() {
        return users_count;
    }

    public void setAdvert(String advert) {
        this.advert = advert;
    }

    public void setGroup_attr_auth(int group_attr_auth) {
        this.group_attr_auth = group_attr_auth;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosts_count(String posts_count) {
        this.posts_count = posts_count;
    }

    public void setUsers_count(String users_count) {
        this.users_count = users_count;
    }

    @Override
    public String toString() {
        // Prints only id, name, advert, users_count and isMember under the label CircleBean.
        // posts_count and group_attr_auth are left out, so logs will not show them.
        return "CircleBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", advert='" + advert + '\'' +
                ", users_count='" + users_count + '\'' +
                ", isMember=" + isMember +
                '}';
    }
}
