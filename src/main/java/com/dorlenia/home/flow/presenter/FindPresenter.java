package com.dorlenia.home.flow.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.home.flow.contract.FindContracts;

/**
 * Description:发现 (the page's columns load in their own FindContentFragment)
 */
public class FindPresenter extends BasePresenter<FindContracts.IView> {
}
