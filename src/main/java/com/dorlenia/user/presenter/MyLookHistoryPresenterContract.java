/*
 * Presenter contract for MyLookHistoryContract.IView with one call loading content by page and
 * limit.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.MyLookHistoryContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface MyLookHistoryPresenterContract extends MvpPresenter<MyLookHistoryContract.IView> {
    void loadContent(int page, int limit);
}
