/*
 * Declares a view contract that adds nothing to MvpView's own methods.
 */
package com.dorlenia.news.contract;

import com.norberex.basecore.mvp.MvpView;

public interface NewsContract {
    interface ViewI extends MvpView {
    }
}
