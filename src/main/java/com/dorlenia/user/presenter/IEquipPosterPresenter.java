/*
 * Presenter contract for EquipPosterContacts.IView that adds nothing to MvpPresenter.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.shareposter.EquipPosterContacts;
import com.norberex.basecore.mvp.MvpPresenter;

public interface IEquipPosterPresenter extends MvpPresenter<EquipPosterContacts.IView> {

}
