/*
 * Pages through an app-store list by keyword, ten items per request. loadAppStores reads keyword
 * and page when it runs, so callers set them first through setKeyword, reset or nextPage. Only an
 * empty first page switches the view to its empty state.
 */
package com.dorlenia.edit.presenter;

import com.dorlenia.edit.api.ApiService;

import com.norberex.basecore.util.ListUtils;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespAppStore;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.edit.contract.AppStoreContract;

import com.dorlenia.edit.contract.IAppStorePresenter;

import java.util.List;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import com.dorlenia.common.net.ResponseObserver;

public class AppStorePresenter extends BasePresenter<AppStoreContract.IView> implements IAppStorePresenter {

    public String keyword;
    public int page = 1;

    public void loadAppStores() {
        ApiClient.getInstance().create(ApiService.class)
                .getAppStoreList(keyword, page, 10)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse<List<RespAppStore>>>() {

            @Override
            public void onSuccess(BaseResponse<List<RespAppStore>> response) {
                //刚进入搜索 第一页却没搜索到任何数据
                if (page == 1 && !ListUtils.isNotEmpty(response.getData())) {
                    //显示空布局
                    getView().showEmptyState();
                } else {
                    //设置数据 显示数据
                    getView().setData(response.getData());
                }
            }
        });
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPage() {
        return page;
    }

    public void nextPage() {
        page++;
    }

    public void reset() {
        // Starts a new search from page 1 with the keyword cleared.
        page = 1;
        keyword = "";
    }
}
