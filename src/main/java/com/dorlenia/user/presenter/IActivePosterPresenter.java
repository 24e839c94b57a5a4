/*
 * Presenter contract for ActivePosterContacts.IView: building a parameter map for an activity id
 * and type, and loading the poster for an id and type.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.shareposter.ActivePosterContacts;
import com.norberex.basecore.mvp.MvpPresenter;
import java.util.Map;

public interface IActivePosterPresenter extends MvpPresenter<ActivePosterContacts.IView> {
    Map<String, Object> buildActiveParams(String actId, int type);
    void loadActivePoster(String id, int type);
}
