/*
 * Sends the given friend id to NewsService.startChatting and hands the server's reply to the
 * view's showSearchResult. A failed reply instead shows its message in a short toast. The call
 * passes through the shared RxSchedulers transformer and bindLifecycle() before subscribing.
 */
package com.dorlenia.news.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.news.api.NewsService;
import com.dorlenia.news.contract.NewsSearchContract;
import com.norberex.basecore.base.BasePresenter;

/**
 * Opens a chat with the chosen friend.
 */
public class NewsSearchPresenter extends BasePresenter<NewsSearchContract.IView> {

    public void search(String friendId) {
        ApiClient.getInstance().create(NewsService.class)
                .startChatting(friendId)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The whole BaseResponse goes to the view unchanged; reading its data is
                        // left to the view.
                        getView().showSearchResult(response);
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        ToastUtils.showShort(response.getMsg());
                    }
                });
    }
}
