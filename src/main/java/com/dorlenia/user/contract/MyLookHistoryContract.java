/*
 * Declares a content-list view that is itself a RefreshLoadHandler and must also return one from
 * getRefreshLoadHandler.
 */
package com.dorlenia.user.contract;

import com.dorlenia.basebean.resp.RespUserContent;
import com.norberex.basecore.mvp.RefreshLoadHandler;

import java.util.List;

public interface MyLookHistoryContract {
    interface IView extends RefreshLoadHandler {

        RefreshLoadHandler getRefreshLoadHandler();

        void showContentList(List<RespUserContent> contentList);
    }
}
