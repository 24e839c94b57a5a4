/*
 * Presenter contract for MySettingContract.IView with one call to log out.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.MySettingContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface MySettingPresenterContract extends MvpPresenter<MySettingContract.IView> {
    void logout();
}
