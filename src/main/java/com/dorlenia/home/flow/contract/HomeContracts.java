/*
 * Declares the callbacks a presenter uses to drive the home tab, from the default state to tabs,
 * search hints and chat totals.
 */
package com.dorlenia.home.flow.contract;

import java.util.List;
import com.dorlenia.basebean.resp.RespChattingSum;
import com.dorlenia.basebean.resp.RespSearchDefault;
import com.dorlenia.basebean.resp.RespTabsBean;
import com.norberex.basecore.mvp.MvpView;

public interface HomeContracts {
    /**
     * View of the home tab: column tabs, search defaults, unread counts.
     */
    interface IView extends MvpView {
        void showDefaultState();

        void showTabs(List<RespTabsBean> tabList);

        void showUnreadCount(int count);

        void showSearchDefaults(List<RespSearchDefault> searchDefaults);

        /**
         * Takes a single hint string, apart from the full list passed to showSearchDefaults.
         */
        void showSearchHint(String hint);

        void showChattingSum(RespChattingSum chattingSum);
    }
}
