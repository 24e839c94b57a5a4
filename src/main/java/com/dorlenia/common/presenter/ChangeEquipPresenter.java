/*
 * Binds ChangeEquipInfoContracts.IView to BasePresenter and implements ChangeEquipHandler, adding
 * no members of its own.
 */
package com.dorlenia.common.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.common.presenter.contracts.ChangeEquipInfoContracts;

import com.dorlenia.common.handler.ChangeEquipHandler;

public class ChangeEquipPresenter extends BasePresenter<ChangeEquipInfoContracts.IView> implements ChangeEquipHandler {
}
