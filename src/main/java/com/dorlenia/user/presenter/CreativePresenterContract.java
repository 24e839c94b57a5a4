/*
 * Presenter contract for CreativeContract.IView with a single call to load the creation data.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.CreativeContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface CreativePresenterContract extends MvpPresenter<CreativeContract.IView> {
    void loadCreation();
}
