package com.dorlenia.common.api;

import com.dorlenia.common.response.BaseResponse;
import com.norberex.constant.app.URLPath;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Joins several activities at once: the list (type, aid, product_id each) as JSON.
 */
public interface OtherApi {
    @FormUrlEncoded
    @POST(URLPath.URL_BASE_JOIN_MORE_ACT)
    Observable<BaseResponse> joinMoreAct(@Field("list") String listJson);
}
