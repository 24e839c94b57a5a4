package com.dorlenia.edit.contract;

/**
 * The AddTopicPresenter as its screen sees it.
 */
public interface IAddTopicPresenter {
}
