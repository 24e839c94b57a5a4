/*
 * Joins the vote and content bean contracts into one type, adding nothing.
 */
package com.norberex.reuse.comments.widget.keyboard.bean;

public interface IContentvote extends IVoteKeyBoardBean, IContentKeyBoardBean {
}
