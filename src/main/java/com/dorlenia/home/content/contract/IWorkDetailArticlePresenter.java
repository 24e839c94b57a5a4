/*
 * Loads an article detail by int id or by code, each with an isInit flag.
 */
package com.dorlenia.home.content.contract;


/**
 * Article detail presenter.
 */
public interface IWorkDetailArticlePresenter {
    void loadArticleDetail(boolean isInit, int id);

    void loadArticleDetailByCode(boolean isInit, String code);
}
