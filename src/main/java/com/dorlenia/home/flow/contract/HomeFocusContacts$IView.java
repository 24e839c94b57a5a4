package com.dorlenia.home.flow.contract;

import com.norberex.basecore.mvp.MvpView;

/**
 * View of a home feed page (follow, recommend or a column).
 */
public interface HomeFocusContacts$IView extends MvpView {
}
