/*
 * Models one selectable option as an int key, its display text and whether it is chosen.
 */
package com.dorlenia.basebean.bean;

public class ContentOptionBean {
    // 选项对应的key
    private int key;
    // 选项名
    private String txt;
    // 选项是否选中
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
     * The flag is stored in the field isSelect, is read back through isSelect(), and starts false.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
