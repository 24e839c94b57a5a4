/*
 * View contract for a circle manager list that adds no callbacks to MvpView.
 */
package com.dorlenia.topic.contract;

import com.norberex.basecore.mvp.MvpView;

public interface CircleManagerListContacts {
    interface IView extends MvpView {

    }
}
