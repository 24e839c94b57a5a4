/*
 * Presenter contract for TeachContract.IView with one call loading an author guide by guide type
 * and type.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.TeachContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface ITeachPresenter extends MvpPresenter<TeachContract.IView> {
    void loadAuthorGuide(int guide_type, int type);
}
