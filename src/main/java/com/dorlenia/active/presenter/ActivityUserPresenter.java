/*
 * Loads the users who applied to an activity, through two requests keyed by an id. loadApplyUsers
 * always replaces the view's data. loadApplyUserDetail reads the page field: on page 1 it replaces
 * the data, and on any later page it appends through addApplyList. Both show the empty view when a
 * reply has no items, and on failure both toast the server message before showing the empty view.
 */
package com.dorlenia.active.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.active.contract.ActivityUserContract;
import com.dorlenia.basebean.resp.RespAllApplyList;
import com.dorlenia.basebean.resp.RespApplyUser;
import com.dorlenia.common.response.BaseResponse;

import com.dorlenia.active.contract.ActivityUserPresenterApi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.active.api.ApiService;

public class ActivityUserPresenter extends BasePresenter<ActivityUserContract.IView> implements ActivityUserPresenterApi {
    /**
     * Starts at 1, so the first loadApplyUserDetail reply replaces the data rather than appending;
     * callers change it with setPage before loading more.
     */
    public int page = 1;
    public int pageSize = 16;

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void loadApplyUsers(int id) {
        ApiClient.getInstance().create(ApiService.class)
                .getApplyUsers(id)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<List<RespAllApplyList>>>() {
                    @Override
                    public void onFail(BaseResponse resp) {
                        super.onFail(resp);
                        ToastUtils.showShort(resp.getMsg());
                        getView().showEmptyView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<RespAllApplyList>> response) {
                        // A null response, null data and an empty list all lead to the empty view.
                        if (response != null && response.getData() != null && response.getData().size() != 0) {
                            getView().setData(response.getData());
                        } else {
                            getView().showEmptyView();
                        }
                    }
                });
    }

    @Override
    public void loadApplyUserDetail(int id) {
        ApiClient.getInstance().create(ApiService.class)
                .getApplyUserDetail(id)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespApplyUser>>() {
                    @Override
                    public void onFail(BaseResponse resp) {
                        super.onFail(resp);
                        ToastUtils.showShort(resp.getMsg());
                        getView().showEmptyView();
                    }

                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespApplyUser> response) {
                        // Every step of the chain is checked because the list sits inside the
                        // detail object; any null or an empty list goes to showEmptyView, even
                        // when page is above 1.
                        if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() != 0) {
                            // Example: after setPage(2), a reply of 5 items is added after what
                            // page 1 showed instead of replacing it.
                            if (getPage() == 1) {
                                getView().setData(response.getData().getList());
                            } else {
                                getView().addApplyList(response.getData().getList());
                            }
                        } else {
                            getView().showEmptyView();
                        }
                    }
                });
    }
}
