package com.dorlenia.login.contracts;

import com.norberex.basecore.mvp.MvpPresenter;

/** The recommended-users screen's presenter. */
public interface HomeRecommendUserContract extends MvpPresenter<HomeRecommendUserContract$IView> {
    void loadData();
}
