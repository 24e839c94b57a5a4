/*
 * Declares a refreshable view that is handed a list of system notifications to show, or told to
 * show an empty page instead.
 */
package com.dorlenia.news.contract;

import com.dorlenia.basebean.resp.RespSysNotificationList;
import com.dorlenia.common.base.IBaseRefreshView;

import java.util.List;

public interface NewsCommonContract {
    interface IView extends IBaseRefreshView {
        void showNotifications(List<RespSysNotificationList> data);
        // 填充空页面
        void showEmptyView();
    }
}
