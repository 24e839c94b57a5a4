/*
 * Wraps the follow page's view contract, which adds nothing to MvpView.
 */
package com.dorlenia.home.flow.contract;

import com.norberex.basecore.mvp.MvpView;

public interface FocusContracts {
    /**
     * Follow page view.
     */
    interface IView extends MvpView {
    }
}
