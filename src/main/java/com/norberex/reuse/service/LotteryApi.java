/*
 * A Retrofit interface with one form-encoded POST: getLotteryCode sends product_id and aid as form
 * fields and emits the reply as a BaseResponse through an RxJava Observable.
 */
package com.norberex.reuse.service;

import com.dorlenia.basebean.resp.RespPublishComment;
import com.dorlenia.common.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The winning code of an activity's lottery for one product.
 */
public interface LotteryApi {

    @FormUrlEncoded
    @POST("content/activity/getLotteryCode")
    Observable<BaseResponse<RespPublishComment>> getLotteryCode(@Field("product_id") String productId, @Field("aid") String activeId);
}
