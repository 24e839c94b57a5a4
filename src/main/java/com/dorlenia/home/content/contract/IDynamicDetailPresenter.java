/*
 * Loads a dynamic's detail by content id and follow uid, or by code.
 */
package com.dorlenia.home.content.contract;


/**
 * Dynamic detail presenter.
 */
public interface IDynamicDetailPresenter {
    void loadContentDetail(String contentId, String followUid);

    void loadContentDetailWithToast(String code);
}
