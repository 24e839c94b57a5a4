/*
 * Holds two fixed arrays of emoji code points and copies them into reusable ArrayLists. EmjManager
 * reads getImjArrayList for the keyboard grid and the page count.
 */
package com.norberex.reuse.comments.widget.keyboard;

import java.util.ArrayList;

public class EmjUnicodeBean {
    /**
     * Six code points, returned as a list by getUpImjArray.
     */
    int[] upImjArray = new int[]{128516, 129315, 128525, 128536, 129321, 128514};
    /**
     * Default grid set of 80 code points. At 27 per page, EmjUtil.getPageSize gives 3 pages.
     */
    int[] imjArray = new int[]{128515, 128525, 128530, 128563, 128513, 128536, 128521, 128544, 128542, 128549, 128557, 128541, 128545, 128547, 128532
            , 128516, 128567, 128538, 128531, 128514, 128522, 128546,

            128540, 128552, 128560, 128562, 128527, 128561, 128554, 128534,

            128524, 128127, 128123, 127877, 128103, 128102, 128105, 128104, 128054, 128049, 128077, 128078, 128074, 9994, 9996, 128170, 128079, 128072, 128070,

            128073, 128071, 128076, 10084, 128148, 128591,

            9728, 127769, 127775, 9889, 9729, 9748, 127809,

            127803, 127811, 128087, 127872, 128068, 127801, 9749, 127874, 128345, 127866, 128269, 128241, 127968, 128663, 127873, 9917, 128163, 128142,
            };

    ArrayList<Integer> imjArrayList = new ArrayList<>();

    ArrayList<Integer> upImjArrayList = new ArrayList<>();

    public int[] getImjArray() {
        return imjArray;
    }

    public ArrayList<Integer> getImjArrayList() {
        // The list is cleared before it is refilled. So each call returns the same list instance
        // holding exactly the current array, including after setImjArray.
        imjArrayList.clear();
        for (int i = 0; i < imjArray.length; i++) {
            imjArrayList.add(i, imjArray[i]);
        }
        return imjArrayList;
    }

    public ArrayList<Integer> getUpImjArray() {
        for (int i = 0; i < upImjArray.length; i++) {
            upImjArrayList.add(i, upImjArray[i]);
        }
        return upImjArrayList;
    }

    public void setImjArray(int[] imjArray) {
        this.imjArray = imjArray;
    }

    /**
     * Replaces the list instance, but the next getImjArrayList call still clears it and refills it
     * from imjArray.
     */
    public void setImjArrayList(ArrayList<Integer> imjArrayList) {
        this.imjArrayList = imjArrayList;
    }

    public void setUpImjArray(int[] upImjArray) {
        this.upImjArray = upImjArray;
    }
}
