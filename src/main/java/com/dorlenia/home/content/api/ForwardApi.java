package com.dorlenia.home.content.api;

import com.dorlenia.basebean.resp.RespForward;
import com.dorlenia.common.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Forwarding a content (cid) as a new dynamic, with the forwarded one (zid) and a remark.
 */
public interface ForwardApi {
    @FormUrlEncoded
    @POST("content/content/forward")
    Observable<BaseResponse<RespForward>> forward(@Field("cid") String cid, @Field("zid") String zid, @Field("remark") String remark);
}
