/*
 * Ties MyJoinActiveContract.IView to BasePresenter and adds no fields or methods of its own.
 */
package com.dorlenia.active.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.active.contract.MyJoinActiveContract;

import com.dorlenia.active.contract.MyJoinActivePresenterApi;

public class MyJoinActivePresenter extends BasePresenter<MyJoinActiveContract.IView> implements MyJoinActivePresenterApi {

}
