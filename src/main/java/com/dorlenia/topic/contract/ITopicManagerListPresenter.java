/*
 * Empty marker interface for the topic manager list presenter; declares no methods.
 */
package com.dorlenia.topic.contract;

public interface ITopicManagerListPresenter {
}
