/*
 * A view contract that adds no methods of its own to MvpView.
 */
package com.dorlenia.home.search.contract;

import com.norberex.basecore.mvp.MvpView;

public interface ContentSearchContracts {
    interface IView extends MvpView {
    }
}
