/*
 * Presenter contract for OneMedalPosterContacts.IView with one call loading a single medal's share
 * data by medal id and type.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.shareposter.OneMedalPosterContacts;
import com.norberex.basecore.mvp.MvpPresenter;

public interface IOneMedalPosterPresenter extends MvpPresenter<OneMedalPosterContacts.IView> {
    void loadSingleMedalShare(String medalId, String type);
}
