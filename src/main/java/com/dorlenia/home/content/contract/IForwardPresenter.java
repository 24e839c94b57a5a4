/*
 * Forwards with or without an explicit cid, and reports a share size cap.
 */
package com.dorlenia.home.content.contract;


/**
 * Forward presenter.
 */
public interface IForwardPresenter {
    void forward(String zid, String remark);

    void forwardContent(String cid, String zid, String remark);

    int getShareSizeMax();
}
