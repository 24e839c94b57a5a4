/*
 * Singleton over the chat list calls of NewsService: each method builds the service through
 * ApiClient and applies the shared scheduler transformer before returning the Observable to the
 * caller.
 */
package com.dorlenia.news.api;

import com.dorlenia.basebean.resp.RespChattingList;
import com.dorlenia.basebean.resp.RespChattingSum;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;

import io.reactivex.Observable;

/**
 * The chat list's requests, run on io and answered on the main thread.
 */
public class NewsRepository {
    private static final NewsRepository INSTANCE = new NewsRepository();

    public static NewsRepository getInstance() {
        return INSTANCE;
    }

    /**
     * No service instance is kept here; ApiClient is asked for one on every call.
     */
    private NewsService service() {
        return ApiClient.getInstance().create(NewsService.class);
    }

    public Observable<BaseResponse<RespChattingSum>> getChattingSum() {
        return service().getChattingSum().compose(RxSchedulers.applySchedulers());
    }

    /**
     * page and pageSize pass through unchanged as the page and pagesize query fields.
     */
    public Observable<BaseResponse<RespChattingList>> getChattingList(int page, int pageSize) {
        return service().getChattingList(page, pageSize).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResponse> deleteChat(String friendId) {
        return service().deleteChat(friendId).compose(RxSchedulers.applySchedulers());
    }
}
