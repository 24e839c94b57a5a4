/*
 * Ties TopicActivePrizeContract.IView to BasePresenter and adds no fields or methods, so all of
 * its behavior comes from the base class.
 */
package com.dorlenia.active.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.active.contract.TopicActivePrizeContract;

import com.dorlenia.active.contract.TopicActivePrizePresenterApi;

public class TopicActivePrizePresenter extends BasePresenter<TopicActivePrizeContract.IView> implements TopicActivePrizePresenterApi {

}
