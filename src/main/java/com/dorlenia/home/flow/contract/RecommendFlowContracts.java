/*
 * Holds the recommended works view contract, which adds nothing to MvpView.
 */
package com.dorlenia.home.flow.contract;

import com.norberex.basecore.mvp.MvpView;

public interface RecommendFlowContracts {
    /**
     * Recommended works view.
     */
    interface IView extends MvpView {
    }
}
