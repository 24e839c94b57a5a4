/*
 * Plain holder pairing a current path with a list of path strings; the setters store the given
 * references without copying them.
 */
package com.dorlenia.common.jsbridge;

import java.util.ArrayList;

public class ScanPicUrlBeans {
    private String currentPath;

    private ArrayList<String> lists;

    public String getCurrentPath() {
        return currentPath;
    }

    public ArrayList<String> getLists() {
        return lists;
    }

    public void setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
    }

    public void setLists(ArrayList<String> lists) {
        this.lists = lists;
    }
}
