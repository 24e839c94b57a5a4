package com.dorlenia.home.flow.contract;

import com.norberex.basecore.mvp.MvpView;

/**
 * Hot topic view.
 */
public interface HotTopicContacts$IView extends MvpView {
}
