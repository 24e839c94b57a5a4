/*
 * Requests a page of the active list and routes the outcome to the view. A non-empty page goes to
 * showList, while an empty or null page and a failed request both end with finishLoading. The
 * query reads the keyword and page fields, which change only through setKeyword and setPage, so
 * callers set them before calling loadList.
 */
package com.dorlenia.active.presenter;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.active.contract.ActiveListContract;
import com.dorlenia.basebean.resp.RespActiveList;
import com.dorlenia.common.response.BaseResponse;

import com.dorlenia.active.contract.ActiveListPresenterApi;

import java.util.List;

import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.active.api.ApiService;

public class ActiveListPresenter extends BasePresenter<ActiveListContract.IView> implements ActiveListPresenterApi {
    /**
     * Defaults to 0 until setPage is called, and is sent as the last argument of getActiveList.
     */
    public int page;
    public String keyword;

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void loadList() {
        // Both the view's getPage() and the page field are sent; keyword is still null if
        // setKeyword was never called.
        ApiClient.getInstance().create(ApiService.class).getActiveList(keyword, getView().getPage(), 10, page)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<List<RespActiveList>>>() {
                    @Override
                    public void onFail(BaseResponse resp) {
                        super.onFail(resp);
                        getView().finishLoading();
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<RespActiveList>> response) {
                        if (response.getData() != null && response.getData().size() > 0) {
                            getView().showList(response.getData());
                        } else {
                            getView().finishLoading();
                        }

                    }
                });
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
