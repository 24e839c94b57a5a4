/*
 * Adds a title string and an int anonymity value to the base bean.
 */
package com.norberex.reuse.comments.widget.keyboard.bean;

public interface IVoteKeyBoardBean extends IBaseKeyBoardBean{

    String getTitle();

    int getAnonymity();
}
