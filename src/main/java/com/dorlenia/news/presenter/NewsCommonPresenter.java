/*
 * Presenter for a notice list screen: setType chooses which list, and loadList fetches one page of
 * it and sends the rows, an empty state or an end of loading to the view.
 */
package com.dorlenia.news.presenter;

import com.dorlenia.basebean.resp.RespSysNotificationList;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.news.api.NewsService;
import com.dorlenia.news.contract.NewsCommonContract;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.util.ListUtils;

import java.util.List;

/**
 * Loads one page of a notice list; the type picks the list: 0 system, 1 follows, 2 comments and
 * mentions, 3 likes.
 */
public class NewsCommonPresenter extends BasePresenter<NewsCommonContract.IView> {
    /**
     * Unset means 0, the system list; each loadList reads it when the request is built, so setType
     * must come first.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void loadList(int page, int pageSize) {
        ApiClient.getInstance().create(NewsService.class)
                .getNotifications(type, page, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<List<RespSysNotificationList>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<RespSysNotificationList>> response) {
                        // A page with no rows shows the empty view instead of an empty list.
                        if (ListUtils.isNotEmpty(response.getData())) {
                            getView().showNotifications(response.getData());
                        } else {
                            getView().showEmptyView();
                        }
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        // After the base failure handling the view is told loading is finished, so
                        // the loading state ends even when the request fails.
                        getView().finishLoading();
                    }

                });
    }
}
