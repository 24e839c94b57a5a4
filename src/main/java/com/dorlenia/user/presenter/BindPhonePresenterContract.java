/*
 * Presenter contract for BindPhoneContract.IView: changing the phone with a code and password, and
 * checking a password on its own.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.BindPhoneContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface BindPhonePresenterContract extends MvpPresenter<BindPhoneContract.IView> {
    void changePhone(String phone, String code, String password);
    void checkPassword(String password);
}
