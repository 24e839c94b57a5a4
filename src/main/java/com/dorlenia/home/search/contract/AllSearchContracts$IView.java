package com.dorlenia.home.search.contract;

import o4.MvpView;

/**
 * Marker view for the all-search screen; adds nothing beyond MvpView.
 */
public interface AllSearchContracts$IView extends MvpView {
}
