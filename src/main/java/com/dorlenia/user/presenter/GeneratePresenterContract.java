/*
 * Presenter contract for GenerateContract.IView that adds nothing to MvpPresenter.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.GenerateContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface GeneratePresenterContract extends MvpPresenter<GenerateContract.IView> {

}
