/*
 * Nested IView is an MvpView that is handed a list of RespActiveList, reports which page it is
 * loading, and is told when loading ends.
 */
package com.dorlenia.active.contract;

import com.dorlenia.basebean.resp.RespActiveList;

import java.util.List;
import com.norberex.basecore.mvp.MvpView;

public interface ActiveListContract {
    interface IView extends MvpView {
        void showList(List<RespActiveList> list);

        /** The page being loaded, from 1. */
        int getPage();

        void finishLoading();
    }
}
