/*
 * One selectable option: an int key, a label, and a selection flag that starts false.
 */
package com.dorlenia.basebean.resp;

public class RespTopicActiveDynamicSwitchOptions {
    private int key;
    private String txt;
    private boolean isSelect;

    public int getKey() {
        return key;
    }

    public String getTxt() {
        return txt;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setKey(int key) {
        this.key = key;
    }

    /**
     * Paired with isSelect(), following the boolean accessor naming form.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
