package com.dorlenia.news.news;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespChattingList;
import com.dorlenia.basebean.resp.RespChattingSum;
import com.dorlenia.common.response.BaseResponse;

import com.dorlenia.news.api.NewsRepository;
import com.dorlenia.news.api.NewsService;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import com.dorlenia.common.net.ResponseObserver;

import com.norberex.basecore.util.ListUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the chat list page cursor and sends the list, unread count, mark-read and delete requests.
 */
public class NewsPresenter extends BasePresenter<NewsContract.ViewI> {

    /**
     * The next page to request. It starts at 1 and grows only after a non-empty page has been
     * shown.
     */
    public int page = 1;

    /**
     * Posts event code 4 with the total unread count. A null response or null data posts nothing.
     */
    public void loadUnreadCount() {
        NewsRepository.getInstance().getChattingSum()
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespChattingSum>>() {
                    @Override
                    public void onSuccess(BaseResponse<RespChattingSum> stringBaseResponse) {
                        if (stringBaseResponse == null) return;
                        if (stringBaseResponse.getData() == null) return;
                        EventBus.getDefault().post(new EventMessage<Integer>(EventType.TYPE_NEWS_UNREAD_AND_PRODUCT_RED_TIP, stringBaseResponse.getData().getCount()));
                    }
                });
    }

    /**
     * On success, posts code 4 with a count of 0, then reloads the chat list from page 1.
     */
    public void markAllRead() {
        ApiClient.getInstance().create(NewsService.class)
                .markAllRead()
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        EventBus.getDefault().post(new EventMessage<Integer>(EventType.TYPE_NEWS_UNREAD_AND_PRODUCT_RED_TIP, 0));
                        page = 1;
                        loadChatList();
                    }
                });
    }

    public int getPage() {
        return page;
    }

    /**
     * The response is ignored, because the fragment has already removed the row.
     */
    public void deleteChat(String uid) {
        NewsRepository.getInstance().deleteChat(uid)
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {

                    }
                });
    }

    /**
     * Requests 15 rows per page. For example, a non-empty page 1 is shown and page becomes 2, so
     * the next load-more asks for page 2. An empty page leaves page unchanged, so load-more
     * retries the same page. System entries are shown whenever they are non-empty, on any page.
     */
    public void loadChatList() {
        NewsRepository.getInstance().getChattingList(page, 15)
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespChattingList>>() {
                    @Override
                    public void onSuccess(BaseResponse<RespChattingList> baseResponse) {
                        if (baseResponse == null) {
                            getView().finishRefresh();
                            return;
                        }
                        if (baseResponse.getData() == null) {
                            getView().finishRefresh();
                            return;
                        }
                        if (ListUtils.isNotEmpty(baseResponse.getData().getMsg())) {
                            getView().showChatMessages(baseResponse.getData().getMsg());
                            // Incremented after showChatMessages, because the view reads getPage
                            // to choose between replacing and appending.
                            page++;
                        } else {
                            getView().finishRefresh();
                        }
                        if (ListUtils.isNotEmpty(baseResponse.getData().getSys())) {
                            getView().showSystemMessages(baseResponse.getData().getSys());
                        }
                    }

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        getView().finishRefresh();
                    }
                });
    }

    public void setPage(int page) {
        this.page = page;
    }
}
