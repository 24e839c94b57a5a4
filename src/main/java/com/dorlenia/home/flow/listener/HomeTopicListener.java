package com.dorlenia.home.flow.listener;


/**
 * Topic page presenter.
 */
public interface HomeTopicListener {
}
