package com.dorlenia.home.flow.contract;

import com.norberex.basecore.mvp.MvpView;

/**
 * Follow page view.
 */
public interface FocusContracts$IView extends MvpView {
}
