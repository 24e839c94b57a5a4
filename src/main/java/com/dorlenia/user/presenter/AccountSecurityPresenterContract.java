/*
 * Presenter contract for AccountSecurityContract.IView that adds nothing to MvpPresenter.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.AccountSecurityContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface AccountSecurityPresenterContract extends MvpPresenter<AccountSecurityContract.IView> {

}
