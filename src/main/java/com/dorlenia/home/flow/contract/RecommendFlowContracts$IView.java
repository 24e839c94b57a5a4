package com.dorlenia.home.flow.contract;

import com.norberex.basecore.mvp.MvpView;

/**
 * Recommended works view.
 */
public interface RecommendFlowContracts$IView extends MvpView {
}
