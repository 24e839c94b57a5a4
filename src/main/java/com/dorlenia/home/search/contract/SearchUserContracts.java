/*
 * Declares the callbacks for user search: a result page, the outcome of a follow update with the
 * row it concerns, and a failure carrying the raw response.
 */
package com.dorlenia.home.search.contract;

import com.dorlenia.basebean.resp.RespMulSearch;
import com.dorlenia.common.response.BaseResponse;

import com.norberex.basecore.mvp.MvpView;

public interface SearchUserContracts {
    interface IView extends MvpView {
        /**
         * isRefresh is passed through unchanged from searchUsers.
         */
        void showUserResult(boolean isRefresh, RespMulSearch.RespSearchUser respSearchUser);

        void showFollowResult(boolean isSuccess, int position);

        void showUserFailure(BaseResponse baseResponse);
    }
}
