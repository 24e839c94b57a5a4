package com.dorlenia.edit.contract;

/**
 * The AppStorePresenter as its screen sees it.
 */
public interface IAppStorePresenter {
}
