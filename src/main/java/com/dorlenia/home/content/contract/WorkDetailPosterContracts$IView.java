package com.dorlenia.home.content.contract;

import com.norberex.basecore.mvp.MvpView;

/**
 * Poster detail view.
 */
public interface WorkDetailPosterContracts$IView extends MvpView {
}
