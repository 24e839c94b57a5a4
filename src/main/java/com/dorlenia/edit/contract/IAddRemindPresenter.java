package com.dorlenia.edit.contract;

/**
 * The AddRemindPresenter as its screen sees it.
 */
public interface IAddRemindPresenter {
}
