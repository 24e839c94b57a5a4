package com.dorlenia.home.flow.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.home.flow.contract.FocusContracts;

/**
 * Description: 关注
 */
public class FocusPresenter  extends BasePresenter<FocusContracts.IView> {
}
