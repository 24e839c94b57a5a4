package com.dorlenia.home.search.contract;

import com.norberex.basecore.mvp.MvpView;

/**
 * Marker view for the all-search screen; adds nothing beyond MvpView.
 */
public interface AllSearchContracts$IView extends MvpView {
}
