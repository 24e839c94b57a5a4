/*
 * Adds a hint text string and a checkable flag to the base bean.
 */
package com.norberex.reuse.comments.widget.keyboard.bean;

public interface IContentKeyBoardBean extends IBaseKeyBoardBean{
    String getHintText();
    boolean getCheckable();
}
