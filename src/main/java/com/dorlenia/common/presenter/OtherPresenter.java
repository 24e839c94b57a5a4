package com.dorlenia.common.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.common.presenter.contracts.OtherContract;

import com.dorlenia.common.handler.OtherHandler;

/**
 * Adds nothing beyond BasePresenter and OtherHandler.
 */
public class OtherPresenter extends BasePresenter<OtherContract.IView> implements OtherHandler {


}
