/*
 * Declares the poster detail view with nothing beyond MvpView.
 */
package com.dorlenia.home.content.contract;

import com.norberex.basecore.mvp.MvpView;

public interface WorkDetailPosterContracts {
    /**
     * Poster detail view.
     */
    interface IView extends MvpView {
    }
}
