/*
 * A BasePresenter for ThirdContracts.IView with no members of its own.
 */
package com.dorlenia.common.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.common.presenter.contracts.ThirdContracts;

public class ThirdPresenter extends BasePresenter<ThirdContracts.IView>  {


}
