/*
 * Holds only the find page's view contract, which adds nothing to MvpView.
 */
package com.dorlenia.home.flow.contract;

import com.norberex.basecore.mvp.MvpView;

public interface FindContracts {
    /**
     * Find page view.
     */
    interface IView extends MvpView {
    }
}
