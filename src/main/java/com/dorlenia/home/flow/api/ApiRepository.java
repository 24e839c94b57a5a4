/*
 * Singleton front for three home requests: each method builds the HomeApiService through ApiClient
 * and composes RxSchedulers.applySchedulers before returning the Observable, so callers only
 * subscribe.
 */
package com.dorlenia.home.flow.api;

import com.dorlenia.basebean.resp.RespChattingSum;
import com.dorlenia.basebean.resp.RespSearchDefault;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.content.resp.RespRecommendShortVideo;

import io.reactivex.Observable;

import java.util.List;

/**
 * Home requests that callers subscribe to as they are: each already runs on io and answers on main.
 */
public class ApiRepository {
    /**
     * Created eagerly when the class loads; the class keeps no state, so one shared instance is
     * all it needs.
     */
    private static final ApiRepository INSTANCE = new ApiRepository();

    public static ApiRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Asks ApiClient for the service on every call rather than caching it.
     */
    private HomeApiService api() {
        return ApiClient.getInstance().create(HomeApiService.class);
    }

    public Observable<BaseResponse<List<RespSearchDefault>>> getSearchDefaults() {
        return api().getSearchDefaults().compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResponse<RespChattingSum>> getChattingSum() {
        return api().getChattingSum().compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResponse<RespRecommendShortVideo>> getRecommendShortVideo(int postId) {
        return api().getRecommendShortVideo(postId).compose(RxSchedulers.applySchedulers());
    }
}
