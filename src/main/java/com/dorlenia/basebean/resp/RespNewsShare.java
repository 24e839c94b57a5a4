/*
 * Holds one shareable item as nine private fields, each read and written only through its getter
 * and setter, with no validation or conversion.
 */
package com.dorlenia.basebean.resp;

public class RespNewsShare {

    private String id;
    private String title;
    private String cover;
    private String h;
    private String w;
    /**
     * type and master_type are Strings in this class, unlike the int master_type in the news list
     * entry, so compare them with equals, for example "1".equals(getType()).
     */
    private String type;
    private String master_type;
    /**
     * link_type is the only int field, so if it is never set it reads 0, the same as a supplied 0.
     */
    private int link_type;
    private String jump;

    public String getCover() {
        return cover;
    }

    public String getH() {
        return h;
    }

    public String getId() {
        return id;
    }

    public String getJump() {
        return jump;
    }

    public int getLink_type() {
        return link_type;
    }

    public String getMaster_type() {
        return master_type;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getW() {
        return w;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public void setMaster_type(String master_type) {
        this.master_type = master_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setW(String w) {
        this.w = w;
    }
}
