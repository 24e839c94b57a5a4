/*
 * Holds one vote option as a name string and two ints, value and is_select, each with plain
 * accessors.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * A vote setting option: its name, value and whether it is selected.
 */
public class RespVote implements Serializable {
    private String name;
    private int value;
    /**
     * An int, not a boolean; the class defines no allowed values, and an unset field reads 0.
     */
    private int is_select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }
}
