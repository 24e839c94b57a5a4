/*
 * Nested IView is an MvpView with one callback, which receives a RespHotRank.
 */
package com.dorlenia.active.contract;

import com.dorlenia.basebean.resp.RespHotRank;
import com.norberex.basecore.mvp.MvpView;

public interface HotRankContracts {
    interface IView extends MvpView {
        void showHotRank(RespHotRank hotRank);
    }
}
