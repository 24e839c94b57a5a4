/*
 * The callbacks a presenter uses to fill the 'me' screen with recommended activities, the user's
 * profile and the tab navigation.
 */
package com.dorlenia.user;

import com.dorlenia.basebean.resp.RespGetUserInfo;
import com.dorlenia.basebean.resp.RespUserCenterTabNav;
import com.dorlenia.basebean.resp.RespUserRecommendAct;
import com.norberex.basecore.mvp.MvpView;

import java.util.List;

public interface MyContract {
    interface ViewI extends MvpView {

        /**
         * Receives the recommended activities in one call as a whole list.
         */
        void showRecommendActs(List<RespUserRecommendAct> respUserRecommendAct);

        void showUserInfo(RespGetUserInfo respGetUserInfo);

        void showTabNav(RespUserCenterTabNav respUserCenterTabNav);
    }
}
