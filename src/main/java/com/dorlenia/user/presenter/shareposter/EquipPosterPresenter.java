/*
 * Binds BasePresenter to EquipPosterContacts.IView and IEquipPosterPresenter and adds no members
 * of its own.
 */
package com.dorlenia.user.presenter.shareposter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.user.contract.shareposter.EquipPosterContacts;

import com.dorlenia.user.presenter.IEquipPosterPresenter;

public class EquipPosterPresenter extends BasePresenter<EquipPosterContacts.IView> implements IEquipPosterPresenter {

}
