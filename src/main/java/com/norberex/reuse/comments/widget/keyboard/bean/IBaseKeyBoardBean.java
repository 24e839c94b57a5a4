/*
 * Base keyboard bean contract with a single int getter, getFromType.
 */
package com.norberex.reuse.comments.widget.keyboard.bean;

public interface IBaseKeyBoardBean {

    int getFromType();
}
