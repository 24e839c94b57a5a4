package com.dorlenia.common.presenter.contracts;

import com.norberex.basecore.mvp.MvpView;

/**
 * The CheckContracts screen's side of its presenter.
 */
public interface CheckContracts {
    /**
     * Adds exactly one callback, onCheck, on top of the MvpView contract.
     */
    interface IView extends MvpView {

        /**
         * Takes no arguments and returns nothing, so any result must reach the view another way.
         */
        void onCheck();
    }
}
