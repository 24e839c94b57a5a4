package com.dorlenia.home.flow.listener;


/**
 * Hot topic presenter.
 */
public interface HotTopicListener {
}
