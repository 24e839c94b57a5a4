/*
 * Presenter contract for MedalListContract.IView with one call loading medal types, given isAll
 * and isNew.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.MedalListContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface MedalListPresenterContract extends MvpPresenter<MedalListContract.IView> {
    void loadMedalTypes(String isAll, int isNew);
}
