/*
 * Ties the account security view to its presenter contract; it adds no members, so all behaviour
 * is inherited from BasePresenter.
 */
package com.dorlenia.user.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.user.contract.AccountSecurityContract;

import com.dorlenia.user.presenter.AccountSecurityPresenterContract;

public class AccountSecurityPresenter
        extends BasePresenter<AccountSecurityContract.IView>
        implements AccountSecurityPresenterContract {
}
