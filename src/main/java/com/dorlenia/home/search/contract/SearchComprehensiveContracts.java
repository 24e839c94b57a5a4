/*
 * The view a comprehensive search reports to: a result flagged as a refresh or not, the failed
 * response, a follow outcome, and a finished action for a list position.
 */
package com.dorlenia.home.search.contract;

import com.dorlenia.basebean.resp.RespMulSearch;
import com.dorlenia.common.response.BaseResponse;

import com.norberex.basecore.mvp.MvpView;

public interface SearchComprehensiveContracts {
    interface IView extends MvpView {
        void showComprehensiveResult(boolean isRefresh, RespMulSearch respMulSearch);

        void showComprehensiveFailure(BaseResponse baseResponse);

        void showFollowResult(boolean isSuccess, int position);

        void showActionDone(int position);
    }
}
