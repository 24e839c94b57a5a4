/*
 * Binds the poster work-detail view to BasePresenter; this class adds no requests or state of its
 * own.
 */
package com.dorlenia.home.content.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.home.content.contract.WorkDetailPosterContracts;

import com.dorlenia.home.content.contract.IWorkDetailPosterPresenter;

public class WorkDetailPosterPresenter extends BasePresenter<WorkDetailPosterContracts.IView> implements IWorkDetailPosterPresenter {
}
