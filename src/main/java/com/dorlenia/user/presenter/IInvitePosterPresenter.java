/*
 * Presenter contract for InvitePosterContacts.IView with one call loading share info for a user id
 * and pattern.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.shareposter.InvitePosterContacts;
import com.norberex.basecore.mvp.MvpPresenter;

public interface IInvitePosterPresenter extends MvpPresenter<InvitePosterContacts.IView> {
    void loadShareInfo(String userId, String pattern);
}
