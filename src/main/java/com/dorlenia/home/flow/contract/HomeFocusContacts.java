package com.dorlenia.home.flow.contract;

import com.norberex.basecore.mvp.MvpView;

public interface HomeFocusContacts {
    /**
     * View of a home feed page (follow, recommend or a column).
     */
    interface IView extends MvpView {
    }
}
