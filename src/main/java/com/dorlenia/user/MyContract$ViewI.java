package com.dorlenia.user;

import com.dorlenia.basebean.resp.RespGetUserInfo;
import com.dorlenia.basebean.resp.RespUserCenterTabNav;
import com.dorlenia.basebean.resp.RespUserRecommendAct;

import java.util.List;

import com.norberex.basecore.mvp.MvpView;

public interface MyContract$ViewI extends MvpView {

    void showRecommendActs(List<RespUserRecommendAct> respUserRecommendAct);

    void showUserInfo(RespGetUserInfo respGetUserInfo);

    void showTabNav(RespUserCenterTabNav respUserCenterTabNav);

}
