/*
 * Holds one banner record as plain mutable state: sixteen private fields, each with a getter and
 * setter that read or write it unchanged, with no validation or conversion. Every field except
 * content_type is a String, so ids, sort, status and the time fields stay as text and are null
 * when unset. content_type is an int and reads 0 until set. toString builds a one-line dump of
 * most fields.
 */
package com.dorlenia.basebean.resp;

public class RespBanner {

    private String id;
    private String group_id;
    private String title;
    private String img;
    private String type;
    private String action_type;
    private String action_id;
    private String action_data;
    /**
     * sort is kept as a String, so ordering banners by it compares text unless a caller parses it
     * first: "10" sorts before "9" as text.
     */
    private String sort;
    private String status;
    private String shelves_at;
    private String sold_at;
    private String created_at;
    private String updated_at;
    /**
     * content_type is the only primitive field; as an int it cannot be null, so an absent value
     * and an explicit 0 look the same to callers.
     */
    private int content_type;
    private String show_title;

    public String getAction_data() {
        return action_data;
    }

    public String getAction_id() {
        return action_id;
    }

    public String getAction_type() {
        return action_type;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getShelves_at() {
        return shelves_at;
    }

    public String getShow_title() {
        return show_title;
    }

    public String getSold_at() {
        return sold_at;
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

    public void setAction_data(String action_data) {
        this.action_data = action_data;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setShelves_at(String shelves_at) {
        this.shelves_at = shelves_at;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

    public void setSold_at(String sold_at) {
        this.sold_at = sold_at;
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

    @Override
    public String toString() {
        // The label reads BannerBean rather than the class name, and fields print in a different
        // order from their declarations, with group_id after sort. show_title is left out.
        // content_type prints unquoted because it is an int, while a null String prints as 'null'
        // inside quotes.
        return "BannerBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", img='" + img + '\'' +
                ", type='" + type + '\'' +
                ", action_type='" + action_type + '\'' +
                ", action_id='" + action_id + '\'' +
                ", action_data='" + action_data + '\'' +
                ", sort='" + sort + '\'' +
                ", group_id='" + group_id + '\'' +
                ", status='" + status + '\'' +
                ", shelves_at='" + shelves_at + '\'' +
                ", sold_at='" + sold_at + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", content_type=" + content_type +
                '}';
    }
}
