package com.dorlenia.common.presenter.contracts;

import mvp.MvpView;

/**
 * Declares no methods of its own; implementers only need what MvpView requires.
 */
public interface StoreSettingContracts$IView extends MvpView {
}
