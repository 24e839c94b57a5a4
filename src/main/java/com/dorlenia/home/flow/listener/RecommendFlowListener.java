package com.dorlenia.home.flow.listener;


/**
 * Recommended works presenter.
 */
public interface RecommendFlowListener {
}
