/*
 * Holds one switch entry: an int key, an int selected value, a text label, and a list of
 * RespTopicActiveDynamicSwitchOptions.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespTopicActiveDynamicSwitch {
    private int key;
    private int selected;
    private String txt;
    private List<RespTopicActiveDynamicSwitchOptions> options;

    public int getKey() {
        return key;
    }

    public int getSelected() {
        return selected;
    }

    public String getTxt() {
        return txt;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
