package com.dorlenia.news.contract;

import com.norberex.basecore.mvp.MvpView;

/**
 * View with no callbacks of its own beyond those of MvpView.
 */
public interface NewsContract$ViewI extends MvpView {
}
