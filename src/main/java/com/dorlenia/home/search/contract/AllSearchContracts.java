/*
 * A contract whose view declares nothing beyond what MvpView provides.
 */
package com.dorlenia.home.search.contract;

import com.norberex.basecore.mvp.MvpView;

public interface AllSearchContracts {
    interface IView extends MvpView {
    }
}
