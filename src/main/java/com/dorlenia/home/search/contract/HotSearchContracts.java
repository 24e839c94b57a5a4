/*
 * Declares the callbacks the hot-search presenter delivers to its view.
 */
package com.dorlenia.home.search.contract;

import com.dorlenia.basebean.resp.RespSearchHistoryHot;
import com.dorlenia.common.response.BaseResponse;

import com.norberex.basecore.mvp.MvpView;

public interface HotSearchContracts {
    /**
     * Hot terms and search history each report success and failure separately.
     */
    interface IView extends MvpView {
        /**
         * Takes the raw response, matching the untyped hot-search request, so the view reads the
         * payload itself.
         */
        void showHotData(BaseResponse baseResponse);

        void showHotFailure(BaseResponse baseResponse);

        /**
         * The only success callback here that gets a parsed body and a refresh flag.
         */
        void showHistoryData(boolean isRefresh, RespSearchHistoryHot respSearchHistoryHot);

        void showHistoryFailure(BaseResponse baseResponse);
    }
}
