/*
 * Declares the content endpoints as a Retrofit interface; each call returns an Observable of
 * BaseResponse that sends nothing until subscribed. getApi builds an implementation through
 * ApiClient's shared instance. The four detail methods hit the same path and differ only in
 * sending cid or code.
 */
package com.dorlenia.home.content.api;

import com.dorlenia.basebean.resp.RespContentPraiseList;
import com.dorlenia.basebean.resp.RespReportList;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.content.resp.RespContentDetail;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Content details (dynamic, article, video), reports and the 'loved' list.
 */
public interface ContentApi {
    static ContentApi getApi() {
        return ApiClient.getInstance().create(ContentApi.class);
    }

    @GET("content/content/detail")
    Observable<BaseResponse<RespContentDetail>> getContentDetail(@Query("cid") String contentId);

    @GET("content/content/detail")
    Observable<BaseResponse<RespContentDetail>> getContentDetailByCode(@Query("code") String code);

    /**
     * Same request as getContentDetail, with the id sent as an int cid.
     */
    @GET("content/content/detail")
    Observable<BaseResponse<RespContentDetail>> getWorkDetail(@Query("cid") int id);

    @GET("content/content/detail")
    Observable<BaseResponse<RespContentDetail>> getWorkDetailByCode(@Query("code") String code);

    /**
     * Takes no parameters and returns the list of report reasons.
     */
    @GET("content/report/list")
    Observable<BaseResponse<List<RespReportList>>> getReportList();

    @FormUrlEncoded
    @POST("content/report/submit")
    Observable<BaseResponse> submitReport(@FieldMap Map<String, Object> params);

    @GET("content/content/praiselist")
    Observable<BaseResponse<List<RespContentPraiseList>>> getPraiseList(@Query("cid") String contentId, @Query("page") int page);

    @FormUrlEncoded
    @POST("user/user/follow")
    Observable<BaseResponse> follow(@Field("uid") String uid, @Field("type") int type);
}
