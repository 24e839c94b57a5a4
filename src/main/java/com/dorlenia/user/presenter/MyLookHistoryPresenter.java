package com.dorlenia.user.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.user.contract.MyLookHistoryContract;

import com.dorlenia.user.presenter.MyLookHistoryPresenterContract;

/**
 * Adds no behaviour; it only binds the view type to its contract.
 */
public class MyLookHistoryPresenter
    extends BasePresenter<MyLookHistoryContract.IView>
    implements MyLookHistoryPresenterContract {
}
