/*
 * Declares what a feed list screen must show: pages of feed items, a loaded detail, the end of a
 * refresh and an empty state.
 */
package com.dorlenia.home.flow.contract;

import java.util.ArrayList;
import com.dorlenia.basebean.resp.RespDetailInfo;
import com.dorlenia.basebean.resp.RespFocusFlow;
import com.norberex.basecore.mvp.MvpView;

public interface FocusFlowContracts {
    /**
     * Feed list view.
     */
    interface IView extends MvpView {
        void showFocusFlows(ArrayList<RespFocusFlow> list);

        void showDetailInfo(RespDetailInfo detailInfo);

        void hideRefresh();

        void showEmpty();
    }
}
