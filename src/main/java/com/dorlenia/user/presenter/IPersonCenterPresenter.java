/*
 * Presenter contract for PersonCenterContacts.IView with one call loading the share URL for a user
 * id.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.shareposter.PersonCenterContacts;
import com.norberex.basecore.mvp.MvpPresenter;

public interface IPersonCenterPresenter extends MvpPresenter<PersonCenterContacts.IView> {
    void loadShareUrl(String userId);
}
