package com.dorlenia.home.search.contract;

import com.norberex.basecore.mvp.MvpView;

/**
 * Marker view for content search; declares nothing beyond MvpView.
 */
public interface ContentSearchContracts$IView extends MvpView {
}
