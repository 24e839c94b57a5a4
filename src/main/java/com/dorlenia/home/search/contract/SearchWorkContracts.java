/*
 * Declares the two callbacks of work search: a failure with the raw response, or a page of content
 * results with its refresh flag.
 */
package com.dorlenia.home.search.contract;

import com.dorlenia.basebean.resp.RespMulSearch;
import com.dorlenia.common.response.BaseResponse;

import com.norberex.basecore.mvp.MvpView;

public interface SearchWorkContracts {
    interface IView extends MvpView {
        void showWorkFailure(BaseResponse baseResponse);

        /**
         * isRefresh comes straight back from searchWorks.
         */
        void showWorkResult(boolean isRefresh,RespMulSearch.RespSearchContent respSearchContent);
    }
}
