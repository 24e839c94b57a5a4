package com.dorlenia.home.search.contract;

import o4.MvpView;

/**
 * Marker view for content search; declares nothing beyond MvpView.
 */
public interface ContentSearchContracts$IView extends MvpView {
}
