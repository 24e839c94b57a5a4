/*
 * Nested IView is an MvpView that is told to show content and topic info, is given prize info and
 * a list of RespTopicActiveDynamicSwitch, and has a retry hook.
 */
package com.dorlenia.active.contract;

import com.dorlenia.basebean.resp.RespTopicActiveDynamicSwitch;
import com.dorlenia.basebean.resp.RespTopicActivePrizeInfo;
import com.norberex.basecore.mvp.MvpView;

import java.util.List;

public interface TopicActiveContract {
    interface IView extends MvpView {
        void showActiveContent();

        void showTopicInfo();

        void showPrizeInfo(RespTopicActivePrizeInfo prizeInfo);

        void showDynamicSwitch(List<RespTopicActiveDynamicSwitch> switches);

        /** Loads the activity again. */
        void onRetry();
    }
}
