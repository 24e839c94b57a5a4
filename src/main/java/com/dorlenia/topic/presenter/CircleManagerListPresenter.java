/*
 * Presenter with no members of its own. It takes its IView binding from BasePresenter and adds the
 * ICircleManagerListPresenter type.
 */
package com.dorlenia.topic.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.topic.contract.CircleManagerListContacts.IView;

import com.dorlenia.topic.contract.ICircleManagerListPresenter;

public class CircleManagerListPresenter extends BasePresenter<IView> implements ICircleManagerListPresenter {
}
