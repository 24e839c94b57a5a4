/*
 * Holds three public strings for the generate view: mode starts at "1", and prompt and style start
 * empty. It makes no requests.
 */
package com.dorlenia.user.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.user.contract.GenerateContract;

import com.dorlenia.user.presenter.GeneratePresenterContract;

public class GeneratePresenter
    extends BasePresenter<GenerateContract.IView>
    implements GeneratePresenterContract {
  public String mode = "1";
  public String prompt = "";
  public String style = "";
}
