/*
 * Nested IView is an MvpView that can replace its list of RespAllApplyList, append more entries,
 * or show an empty state.
 */
package com.dorlenia.active.contract;

import com.dorlenia.basebean.resp.RespAllApplyList;

import java.util.List;
import com.norberex.basecore.mvp.MvpView;

public interface ActivityUserContract {
    interface IView extends MvpView {
        void setData(List<RespAllApplyList> list);

        void addApplyList(List<RespAllApplyList> list);

        void showEmptyView();
    }
}
