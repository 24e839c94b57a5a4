package com.dorlenia.home.flow.contract;

import com.norberex.basecore.mvp.MvpView;

/**
 * Find page view.
 */
public interface FindContracts$IView extends MvpView {
}
