/*
 * Binds StoreSettingContracts.IView to BasePresenter and implements StoreSettingHandler, adding no
 * members of its own.
 */
package com.dorlenia.common.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.common.presenter.contracts.StoreSettingContracts;

import com.dorlenia.common.handler.StoreSettingHandler;

public class StoreSettingPresenter extends BasePresenter<StoreSettingContracts.IView> implements StoreSettingHandler {


}
