/*
 * Holds a draft of a work: title, text, cover, type, a linked product and circle, file ids, a
 * structured content list beside a JSON string, check positions, two flags, and size, width and
 * height numbers. Every setter stores its value as given and every getter returns it unchanged, so
 * the bean does no parsing or validation of its own.
 */
package com.dorlenia.basebean.bean;

import com.dorlenia.basebean.resp.RespRankProducts;
import com.dorlenia.basebean.resp.RespSearchListCircleList;

import java.util.List;

public class WorksDraftBean {
    private String title;
    private String content;
    /**
     * The creation time is stored as text and is not parsed into a date here.
     */
    private String created_time;
    private String cover;
    private String type;
    /**
     * Holds the product object itself, not an id. activity_product_id below is a separate string
     * that the setters never link to it.
     */
    private RespRankProducts productData;
    // 当前圈子
    private RespSearchListCircleList circleAllData;
    /**
     * This is kept as a String rather than a boolean, so checks on it must compare its text.
     */
    private String is_original;
    private String file_ids;
    /**
     * setContent_list keeps the caller's list object itself, so later edits to that list, by the
     * caller or through getContent_list, change this draft too.
     */
    private List<ContentType> content_list;
    // 原始的json数据
    private String jsonContent;
    private String picture;
    private String activity_product_id;
    /**
     * The activity and sub column check positions are strings, and nothing here ties them to
     * isCheck.
     */
    private String act_check_position;
    private String sub_column_check_position;
    /**
     * Both flags start false and change only through setCheck and setUpdateCover.
     */
    private boolean isCheck;
    private boolean isUpdateCover;

    /**
     * size is a long, and width and height are ints. All three read 0 until set, so a value of 0
     * cannot be told apart from one that was never set.
     */
    private long size;
    private int width;
    private int height;

    public String getAct_check_position() {
        return act_check_position;
    }

    public String getActivity_product_id() {
        return activity_product_id;
    }

    public RespSearchListCircleList getCircleAllData() {
        return circleAllData;
    }

    public String getContent() {
        return content;
    }

    public List<ContentType> getContent_list() {
        return content_list;
    }

    public String getCover() {
        return cover;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getFile_ids() {
        return file_ids;
    }

    public int getHeight() {
        return height;
    }

    public String getIs_original() {
        return is_original;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public String getPicture() {
        return picture;
    }

    public RespRankProducts getProductData() {
        return productData;
    }

    public long getSize() {
        return size;
    }

    public String getSub_column_check_position() {
        return sub_column_check_position;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isUpdateCover() {
        return isUpdateCover;
    }

    public void setAct_check_position(String act_check_position) {
        this.act_check_position = act_check_position;
    }

    public void setActivity_product_id(String activity_product_id) {
        this.activity_product_id = activity_product_id;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCircleAllData(RespSearchListCircleList circleAllData) {
        this.circleAllData = circleAllData;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_list(List<ContentType> content_list) {
        this.content_list = content_list;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setFile_ids(String file_ids) {
        this.file_ids = file_ids;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIs_original(String is_original) {
        this.is_original = is_original;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setProductData(RespRankProducts productData) {
        this.productData = productData;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSub_column_check_position(String sub_column_check_position) {
        this.sub_column_check_position = sub_column_check_position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateCover(boolean updateCover) {
        isUpdateCover = updateCover;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
