/*
 * Presenter contract for MedalPosterContacts.IView with one call loading the share data for a
 * medal id.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.shareposter.MedalPosterContacts;
import com.norberex.basecore.mvp.MvpPresenter;

public interface IMedalPosterPresenter extends MvpPresenter<MedalPosterContacts.IView> {
    void loadMedalShare(String medalId);
}
