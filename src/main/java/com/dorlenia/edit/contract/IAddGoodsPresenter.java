package com.dorlenia.edit.contract;

/**
 * The AddGoodsPresenter as its screen sees it.
 */
public interface IAddGoodsPresenter {
}
