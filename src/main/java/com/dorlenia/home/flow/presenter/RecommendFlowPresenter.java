package com.dorlenia.home.flow.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.home.flow.contract.RecommendFlowContracts;

import com.dorlenia.home.flow.listener.RecommendFlowListener;

/**
 * Description:推荐
 */
public class RecommendFlowPresenter extends BasePresenter<RecommendFlowContracts.IView> implements RecommendFlowListener {
}
