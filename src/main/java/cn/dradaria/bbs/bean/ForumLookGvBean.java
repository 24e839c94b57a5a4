/*
 * Pairs an int array with a String array. The constructor stores the references, not copies, so
 * later changes to the caller's arrays show up here.
 */
package cn.dradaria.bbs.bean;

import java.io.Serializable;

public class ForumLookGvBean implements Serializable {
    public String[] imgCode;
    public int[] imgRes;

    public ForumLookGvBean(int[] imgRes, String[] imgCode) {
        this.imgRes = imgRes;
        this.imgCode = imgCode;
    }
}
