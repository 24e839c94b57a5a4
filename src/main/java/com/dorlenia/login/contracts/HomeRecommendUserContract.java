/*
 * Declares the recommended-users screen contract: the presenter exposes loadData, and its view
 * receives the recommended friends as one list through showList.
 */
package com.dorlenia.login.contracts;

import com.dorlenia.basebean.bean.RespRecommendFriend;

import java.util.List;

import com.norberex.basecore.mvp.MvpPresenter;
import com.norberex.basecore.mvp.MvpView;

/** The recommended-users screen's presenter. */
public interface HomeRecommendUserContract extends MvpPresenter<HomeRecommendUserContract.IView> {
    /**
     * Type argument of MvpPresenter above, so the presenter is typed to this view.
     */
    interface IView extends MvpView {
        /**
         * 展示推荐关注
         */
        void showList(List<RespRecommendFriend> listDTOUsers);
    }

    void loadData();
}
