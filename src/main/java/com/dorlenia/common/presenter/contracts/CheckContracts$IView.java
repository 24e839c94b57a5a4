package com.dorlenia.common.presenter.contracts;

import com.norberex.basecore.mvp.MvpView;

/**
 * Adds exactly one callback, onCheck, on top of the MvpView contract.
 */
public interface CheckContracts$IView extends MvpView {

    /**
     * Takes no arguments and returns nothing, so any result must reach the view another way.
     */
    void onCheck();
}
