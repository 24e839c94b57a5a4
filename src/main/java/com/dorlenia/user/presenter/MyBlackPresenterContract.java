/*
 * Presenter contract for MyBlackContract.IView: loading the block list by page and limit, and
 * removing a name from a list type.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.MyBlackContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface MyBlackPresenterContract extends MvpPresenter<MyBlackContract.IView> {
    void loadBlackList(int page, int limit);
    void removeFromBlackList(String name, int listType);
}
