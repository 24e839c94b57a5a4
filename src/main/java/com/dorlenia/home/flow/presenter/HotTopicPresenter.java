package com.dorlenia.home.flow.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.home.flow.contract.HotTopicContacts;

import com.dorlenia.home.flow.listener.HotTopicListener;

/**
 * Description:热门话题
 */
public class HotTopicPresenter extends BasePresenter<HotTopicContacts.IView> implements HotTopicListener {
}
