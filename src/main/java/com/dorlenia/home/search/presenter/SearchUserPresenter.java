/*
 * Loads user search results and updates follow state for the user search view through the
 * SearchApiManager singleton. searchUsers forwards keyword, page, offset and id, then calls
 * showUserResult with the caller's isRefresh, or showUserFailure on failure or null data.
 * updateUserFollow reports the success flag and list position only when the response carries data.
 * Both subscriptions go through bindLifecycle().
 */
package com.dorlenia.home.search.presenter;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespMulSearch;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.search.contract.SearchUserContracts;

import java.util.Map;

import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.home.search.api.SearchApiManager;
import com.dorlenia.home.search.contract.ISearchUserPresenter;

public class SearchUserPresenter extends BasePresenter<SearchUserContracts.IView> implements ISearchUserPresenter {
    @Override
    public void searchUsers(boolean isRefresh, String keyword, int page, int offset, int id) {
        SearchApiManager.getInstance().searchUsers(keyword,page,offset,id).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse<RespMulSearch.RespSearchUser>>() {
            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                getView().showUserFailure(baseResponse);
            }

            @Override
            public void onSuccess(@NonNull BaseResponse<RespMulSearch.RespSearchUser> baseResponse) {
                if (getView() != null) {
                    if (baseResponse.getData() != null) {
                        getView().showUserResult(isRefresh, baseResponse.getData());
                    } else {
                        getView().showUserFailure(baseResponse);
                    }
                }
            }
        });
    }

    @Override
    public void updateUserFollow(int id, int status, int position) {
        // The request matches updateFollowState in the comprehensive presenter, including the
        // fixed 1 as second argument; a failure produces no view call.
        SearchApiManager.getInstance().updateFollow(id,1,status).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse<Map<String, String>>>() {
            @Override
            public void onSuccess(@NonNull BaseResponse<Map<String, String>> baseResponse) {
                if (getView() != null) {
                    if (baseResponse.getData() != null) {
                        getView().showFollowResult(baseResponse.isSuccess(), position);
                    }
                }
            }
        });
    }
}
