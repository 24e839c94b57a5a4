/*
 * Runs circle searches and follow requests for the circle search view through the SearchApiManager
 * singleton. searchCircles sends keyword, page, offset and id and routes the result to
 * showCircleGroups or showCircleFailure, while followCircle sends id and type and reports back
 * only the list position. Both requests pass through bindLifecycle() before subscribing and share
 * no state beyond the attached view.
 */
package com.dorlenia.home.search.presenter;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespMulSearch;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.search.contract.SearchCircleContracts;

import java.util.Map;

import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.home.search.api.SearchApiManager;
import com.dorlenia.home.search.contract.ISearchCirclePresenter;

import com.dorlenia.common.net.RxSchedulers;

public class SearchCirclePresenter extends BasePresenter<SearchCircleContracts.IView> implements ISearchCirclePresenter {

    @Override
    public void searchCircles(boolean isRefresh, String keyword, int page, int offset, int id) {
        SearchApiManager.getInstance().searchCircles(keyword,page,offset,id).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse<RespMulSearch.RespSearchGroupList>>() {
            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                getView().showCircleFailure(baseResponse);
            }

            @Override
            public void onSuccess(@NonNull BaseResponse<RespMulSearch.RespSearchGroupList> baseResponse) {
                if (getView() != null) {
                    // A success with null data goes to showCircleFailure, the same method used
                    // when the request fails.
                    if (baseResponse.getData() != null) {
                        getView().showCircleGroups(isRefresh, baseResponse.getData());
                    } else {
                        getView().showCircleFailure(baseResponse);
                    }
                }
            }
        });
    }

    @Override
    public void followCircle(int id, int type, int position) {
        // This chain applies RxSchedulers.transformer() before bindLifecycle(). Only the position
        // is reported on success, so the view decides what to change; a failure or null data
        // produces no view call.
        SearchApiManager.getInstance().follow(id,type).compose(RxSchedulers.transformer())
                .as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse<Map<String, String>>>() {
            @Override
            public void onSuccess(@NonNull BaseResponse<Map<String, String>> baseResponse) {
                if (getView() != null) {
                    if (baseResponse.getData() != null) {
                        getView().showActionDone(position);
                    }
                }
            }
        });
    }
}
