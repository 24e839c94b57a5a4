package com.dorlenia.active.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.active.contract.LotteryDrawContracts;

import com.dorlenia.active.contract.LotteryDrawPresenterApi;

/**
 * Declares no members; all behaviour comes from BasePresenter.
 */
public class LotteryDrawPresenter extends BasePresenter<LotteryDrawContracts.IView> implements LotteryDrawPresenterApi {

}
