package com.dorlenia.home.flow.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.home.flow.contract.HomeFocusContacts;

import com.dorlenia.home.flow.listener.HomeFocusListener;

/**
 * Description: 关注
 */
public class HomeFocusPresenter extends BasePresenter<HomeFocusContacts.IView> implements HomeFocusListener {
}
