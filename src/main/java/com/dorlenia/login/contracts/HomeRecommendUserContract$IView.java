package com.dorlenia.login.contracts;

import com.dorlenia.basebean.bean.RespRecommendFriend;

import java.util.List;

import com.norberex.basecore.mvp.MvpView;

public interface HomeRecommendUserContract$IView extends MvpView {
    /**
     * 展示推荐关注
     */
    void showList(List<RespRecommendFriend> listDTOUsers);
}
