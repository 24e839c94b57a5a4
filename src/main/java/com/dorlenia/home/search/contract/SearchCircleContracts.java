/*
 * Declares the callbacks for circle search: a result page with its refresh flag, a failure
 * carrying the raw response, and a done signal for a follow action.
 */
package com.dorlenia.home.search.contract;

import com.dorlenia.basebean.resp.RespMulSearch;
import com.dorlenia.common.response.BaseResponse;

import com.norberex.basecore.mvp.MvpView;

public interface SearchCircleContracts {
    interface IView extends MvpView {
        void showCircleGroups(boolean isRefresh, RespMulSearch.RespSearchGroupList respSearchGroupList);

        void showCircleFailure(BaseResponse baseResponse);

        /**
         * Receives back the list position given to followCircle.
         */
        void showActionDone(int position);
    }
}
