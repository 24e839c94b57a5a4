/*
 * Wraps one EmjUnicodeBean and exposes its default code-point list. Every call rebuilds that one
 * list instance, so getSize and getData see the same object.
 */
package com.norberex.reuse.comments.widget.keyboard;

import java.util.ArrayList;

public class EmjManager {
    EmjUnicodeBean emjUnicodeBean = null;

    public EmjManager() {
        emjUnicodeBean = new EmjUnicodeBean();
    }

    public ArrayList<Integer> getData() {
        return emjUnicodeBean.getImjArrayList();
    }

    public int getSize() {
        return emjUnicodeBean.getImjArrayList().size();

    }

}
