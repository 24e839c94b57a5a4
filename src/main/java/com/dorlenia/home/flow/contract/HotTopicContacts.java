/*
 * Holds the hot topic view contract, which adds nothing to MvpView.
 */
package com.dorlenia.home.flow.contract;

import com.norberex.basecore.mvp.MvpView;

public interface HotTopicContacts {
    /**
     * Hot topic view.
     */
    interface IView extends MvpView {
    }
}
