/*
 * Presenter contract for WorkPosterContacts.IView with one call loading the share URL for a work
 * id.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.shareposter.WorkPosterContacts;
import com.norberex.basecore.mvp.MvpPresenter;

public interface IWorkPosterPresenter extends MvpPresenter<WorkPosterContacts.IView> {
    void loadShareUrl(String workId);
}
