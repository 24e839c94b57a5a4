/*
 * Presenter bound to the all-search view contract; it adds no behavior beyond what BasePresenter
 * provides.
 */
package com.dorlenia.home.search.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.home.search.contract.AllSearchContracts;

import com.dorlenia.home.search.contract.IAllSearchPresenter;

public class AllSearchPresenter extends BasePresenter<AllSearchContracts.IView>
        implements IAllSearchPresenter {
}
