/*
 * Describes one question of a circle information form: its id, title, content, type, value list
 * and several string settings, all held as plain fields. Through MultiItemEntity, getItemType
 * returns the same type field, so a multi-type list adapter chooses each row's layout from it.
 */
package com.dorlenia.basebean.resp;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 圈信息表单
 */
public class RespCircleInfoForm implements MultiItemEntity {

    private String question_id;
    private String title;
    private String content;
    private int type;

    public String getAndroidValue() {
        return androidValue;
    }

    public String getCheck() {
        return check;
    }

    public String getContent() {
        return content;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public List<String> getValue() {
        return value;
    }

    public void setAndroidValue(String androidValue) {
        this.androidValue = androidValue;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }


    /**
     * These fields are declared after the accessors, which Java allows; like the other reference
     * fields, they stay null until set.
     */
    private List<String> value;
    private String check;
    private String androidValue;
    private String defaultValue;

    /**
     * Returns type unchanged, so setType also changes the row's layout kind; an unset type gives
     * 0.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
