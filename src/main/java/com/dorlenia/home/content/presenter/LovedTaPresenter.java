package com.dorlenia.home.content.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.home.content.contract.LovedTaContracts$IView;

import com.dorlenia.home.content.contract.ILovedTaPresenter;

/**
 * This presenter holds no logic and only binds the LovedTa view to BasePresenter.
 */
public class LovedTaPresenter extends BasePresenter<LovedTaContracts$IView> implements ILovedTaPresenter {
}
