/*
 * Drives the comprehensive search view: it runs the combined search and sends follow and
 * follow-state updates through the SearchApiManager singleton. Each method subscribes a
 * ResponseObserver via bindLifecycle() and maps the response to one view callback, passing the
 * caller's isRefresh or list position through unchanged. Only the search reports failures; the two
 * follow methods call the view only on a success that carries data.
 */
package com.dorlenia.home.search.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespMulSearch;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.search.contract.SearchComprehensiveContracts;

import java.util.Map;

import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.home.search.api.SearchApiManager;
import com.dorlenia.home.search.contract.ISearchComprehensivePresenter;

/**
 * 类描述：综合搜索presenter
 */
public class SearchComprehensivePresenter extends BasePresenter<SearchComprehensiveContracts.IView> implements ISearchComprehensivePresenter {
    @Override
    public void searchComprehensive(boolean isRefresh, String keyword, int page, int offset) {
        SearchApiManager.getInstance().searchComprehensive( keyword,  page,  offset).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse<RespMulSearch>>() {
            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                // The server message is shown as a short toast only when it is non-empty, and the
                // failure is passed to the view either way.
                if(!TextUtils.isEmpty(baseResponse.getMsg())){
                    ToastUtils.showShort(baseResponse.getMsg());
                }
                getView().showComprehensiveFailure(baseResponse);
            }

            @Override
            public void onSuccess(@NonNull BaseResponse<RespMulSearch> baseResponse) {

                if (getView() != null) {
                    if (baseResponse.getData() != null) {
                        getView().showComprehensiveResult(isRefresh,baseResponse.getData());
                    } else {
                        getView().showComprehensiveFailure(baseResponse);
                    }
                }

            }
        });
    }

    @Override
    public void followComprehensive(int id, int type,int position) {
        // Same follow request shape as the circle search; only the position is handed back on a
        // success with data.
        SearchApiManager.getInstance().follow(id,type).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse<Map<String, String>>>() {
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

    @Override
    public void updateFollowState(int id,int status,int position) {
        // The second argument to updateFollow is fixed at 1, and the view receives isSuccess()
        // from the response along with the position, rather than a plain done signal.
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
