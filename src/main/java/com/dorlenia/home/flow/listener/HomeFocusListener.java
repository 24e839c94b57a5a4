package com.dorlenia.home.flow.listener;


/**
 * Home feed page presenter.
 */
public interface HomeFocusListener {
}
