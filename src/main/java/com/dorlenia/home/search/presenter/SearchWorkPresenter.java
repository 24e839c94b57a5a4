/*
 * Runs the works search for the work search view: it sends keyword, page, offset and type through
 * the SearchApiManager singleton and routes the outcome to showWorkResult or showWorkFailure. The
 * caller's isRefresh is captured and passed back with the data.
 */
package com.dorlenia.home.search.presenter;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespMulSearch;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.search.contract.SearchWorkContracts;

import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.home.search.api.SearchApiManager;
import com.dorlenia.home.search.contract.ISearchWorkPresenter;

public class SearchWorkPresenter extends BasePresenter<SearchWorkContracts.IView> implements ISearchWorkPresenter {
    @Override
    public void searchWorks(boolean isRefresh, String keyword, int page, int offset, int type) {
        SearchApiManager.getInstance().searchWorks( keyword,  page,  offset,type).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse<RespMulSearch.RespSearchContent>>() {
            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                // The failure path checks that a view is attached before calling it, so a failure
                // with no view attached does nothing.
                if(getView()!=null){
                    getView().showWorkFailure(baseResponse);
                }
            }

            @Override
            public void onSuccess(@NonNull BaseResponse<RespMulSearch.RespSearchContent> baseResponse) {
                if (getView() != null) {
                    if (baseResponse.getData() != null) {
                        getView().showWorkResult(isRefresh, baseResponse.getData());
                    } else {
                        getView().showWorkFailure(baseResponse);
                    }
                }
            }
        });
    }
}
