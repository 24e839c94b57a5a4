package com.dorlenia.login.contracts;

import mvp.MvpView;

/**
 * View contract that adds no methods beyond MvpView.
 */
public interface InterestedContracts$IView extends MvpView {
}
