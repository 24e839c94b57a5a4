package com.dorlenia.login.contracts;

import com.norberex.basecore.mvp.MvpView;

/**
 * View contract that adds no methods beyond MvpView.
 */
public interface AddInterestedContracts$IView extends MvpView {
}
