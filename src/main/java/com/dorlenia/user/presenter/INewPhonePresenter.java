/*
 * Presenter contract for NewPhoneContract.IView with one call confirming a mobile number.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.NewPhoneContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface INewPhonePresenter extends MvpPresenter<NewPhoneContract.IView> {
    void confirmMobile(String mobile);
}
