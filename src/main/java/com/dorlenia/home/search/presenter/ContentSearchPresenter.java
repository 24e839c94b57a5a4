/*
 * Presenter for the content search view contract; it declares no methods and relies wholly on
 * BasePresenter.
 */
package com.dorlenia.home.search.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.home.search.contract.ContentSearchContracts;

import com.dorlenia.home.search.contract.IContentSearchPresenter;

public class ContentSearchPresenter extends BasePresenter<ContentSearchContracts.IView>
        implements IContentSearchPresenter {

}
