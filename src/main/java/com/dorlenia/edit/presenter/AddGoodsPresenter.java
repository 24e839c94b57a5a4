/*
 * Ties the add-goods view contract to BasePresenter and IAddGoodsPresenter without adding any
 * fields or methods of its own.
 */
package com.dorlenia.edit.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.edit.contract.AddGoodsContract;

import com.dorlenia.edit.contract.IAddGoodsPresenter;

public class AddGoodsPresenter extends BasePresenter<AddGoodsContract.IView> implements IAddGoodsPresenter {


}
