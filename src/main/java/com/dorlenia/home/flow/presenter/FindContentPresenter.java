/*
 * Loads one column of the find page a page at a time: the caller sets cateId, then refresh fetches
 * page pageNum of that column and hands the list to the view. reset starts again from page 1,
 * while moving to another page means calling setPageNum before refresh. A failed request is passed
 * to the view's showError.
 */
package com.dorlenia.home.flow.presenter;

import androidx.annotation.NonNull;

import com.dorlenia.basebean.resp.RespTabContent;
import com.dorlenia.basebean.resp.RespTabsBean;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.flow.api.HomeApiService;
import com.dorlenia.home.flow.contract.FindListContracts;
import com.norberex.basecore.base.BasePresenter;

import java.util.List;

/**
 * Description:发现的一个栏目 (one column of the find page, page by page)
 */
public class FindContentPresenter extends BasePresenter<FindListContracts.IView> {
    public int cateId;
    /**
     * Pages start at 1; refresh never changes this value, so paging forward is up to the caller.
     */
    public int pageNum = 1;
    public RespTabsBean tabsBean;

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setTabsBean(RespTabsBean tabsBean) {
        this.tabsBean = tabsBean;
    }

    /**
     * Loads from the first page again.
     */
    public void reset() {
        pageNum = 1;
        refresh();
    }

    /**
     * Loads the current page.
     */
    public void refresh() {
        ApiClient.getInstance().create(HomeApiService.class)
                .getTabContents(cateId, pageNum)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<List<RespTabContent>>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<RespTabContent>> response) {
                        // A success with null data shows nothing and leaves the view as it was; a
                        // detached view is skipped too.
                        if (getView() != null && response.getData() != null) {
                            getView().showTabContents(response.getData());
                        }
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        if (getView() != null) {
                            // The numeric status is turned into a string for the second argument
                            // of showError.
                            getView().showError(response.getMsg(), String.valueOf(response.getStatus()));
                        }
                    }
                });
    }
}
