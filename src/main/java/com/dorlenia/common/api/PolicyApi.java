/*
 * Retrofit interface for the shared actions; each method maps to one URLPath endpoint and returns
 * an RxJava Observable of BaseResponse, which sends nothing until subscribed. Form-encoded POSTs
 * send @Field values, while the GETs and bare POSTs carry no parameters.
 */
package com.dorlenia.common.api;

import com.dorlenia.basebean.resp.RespChattingSum;
import com.dorlenia.basebean.resp.RespContentPraise;
import com.dorlenia.basebean.resp.RespEnergyIndex;
import com.dorlenia.common.response.BaseResponse;
import com.norberex.constant.app.URLPath;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The common actions: follow, join, praise, counts, energy and score, product clicks.
 */
public interface PolicyApi {
    /**
     * Java names differ from wire names: targetId goes out as followUid, targetType as source,
     * status as isDel.
     */
    @FormUrlEncoded
    @POST(URLPath.URL_BASE_USER_FOLLOW)
    Observable<BaseResponse<Map<String, String>>> follow(@Field("followUid") int targetId, @Field("source") int targetType, @Field("isDel") int status);

    /**
     * status is sent as type and groupId as group_id; the reply comes back as a string map.
     */
    @FormUrlEncoded
    @POST(URLPath.URL_BASE_CIRCLE_JOIN)
    Observable<BaseResponse<Map<String, String>>> join(@Field("type") int status, @Field("group_id") int groupId);

    @GET(URLPath.URL_NEWS_CHATTING_SUM)
    Observable<BaseResponse<RespChattingSum>> chatCount();

    @POST(URLPath.URL_COMMENT_CLOSE)
    Observable<BaseResponse> commentEnergyStatus();

    @GET(URLPath.URL_ALL_ENERGY)
    Observable<BaseResponse<RespEnergyIndex>> energy();

    @POST(URLPath.URL_MY_SCORE)
    Observable<BaseResponse<Map<String, String>>> score();

    @FormUrlEncoded
    @POST(URLPath.URL_HOME_CONTENT_PRAISE)
    Observable<BaseResponse<RespContentPraise>> praise(@Field("type") int type, @Field("content_id") int contentId);

    /**
     * FieldMap sends each map entry as its own form field, using the value's string form.
     */
    @FormUrlEncoded
    @POST(URLPath.URL_GOODS_MY_BUY)
    Observable<BaseResponse<String>> postProduct(@FieldMap Map<String, Object> params);
}
