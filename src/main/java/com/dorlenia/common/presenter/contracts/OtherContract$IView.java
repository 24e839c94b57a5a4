package com.dorlenia.common.presenter.contracts;

import com.norberex.basecore.mvp.MvpView;

/**
 * Declares no methods of its own; implementers only need what MvpView requires.
 */
public interface OtherContract$IView extends MvpView {
}
