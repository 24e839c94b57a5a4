/*
 * Loads a video detail by int id or by code, each with an isInit flag.
 */
package com.dorlenia.home.content.contract;


/**
 * Video detail presenter.
 */
public interface IWorkDetailVideoPresenter {
    void loadVideoDetail(boolean isInit, int id);

    void loadVideoDetailByCode(boolean isInit, String code);
}
