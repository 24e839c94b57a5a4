package com.dorlenia.home.flow.listener;


/**
 * Review tabs presenter.
 */
public interface ReviewFlowListener {
}
