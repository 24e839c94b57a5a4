/*
 * Declares the editor's Retrofit endpoints, each returning an RxJava Observable of BaseResponse
 * around the payload. Retrofit builds the implementation, and the paths are relative to the base
 * URL it was set up with. The two publish calls take a prebuilt RequestBody, while the rest pass
 * query parameters, a query map or a single form field.
 */
package com.dorlenia.edit.api;

import com.dorlenia.basebean.resp.RespAppStore;
import com.dorlenia.basebean.resp.RespContentAddTopic;
import com.dorlenia.basebean.resp.RespGetHotAct;
import com.dorlenia.basebean.resp.RespGetTopicType;
import com.dorlenia.basebean.resp.RespGroupColumn;
import com.dorlenia.basebean.resp.RespHasOriginal;
import com.dorlenia.basebean.resp.RespProductTopic;
import com.dorlenia.basebean.resp.RespSearchTopic;
import com.dorlenia.basebean.resp.RespSubmit;
import com.dorlenia.basebean.resp.RespThirdLink;
import com.dorlenia.basebean.resp.RespVoteSet;
import com.dorlenia.common.response.BaseResponse;
import com.norberex.reuse.share.bean.RespPerson;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The publishing API: dynamics, articles, topics, friends to remind, app cards and settings.
 */
public interface ApiService {

    /** Publishes a dynamic (text, media, topics, reminds, location, vote) sent as a form. */
    @POST("editor/publish/dynamic")
    Observable<BaseResponse<RespSubmit>> publishDynamic(@Body RequestBody body);

    /** Publishes an article or a video work sent as a form. */
    @POST("editor/publish/article")
    Observable<BaseResponse<RespSubmit>> publishArticle(@Body RequestBody body);

    /**
     * Vote settings take no parameters.
     */
    @GET("editor/vote/settings")
    Observable<BaseResponse<RespVoteSet>> getVoteSettings();

    /**
     * getOriginalStatus and getHasOriginal send the same GET and parse the same response type.
     */
    @GET("editor/original/status")
    Observable<BaseResponse<RespHasOriginal>> getOriginalStatus();

    @GET("editor/original/status")
    Observable<BaseResponse<RespHasOriginal>> getHasOriginal();

    @GET("editor/activity/hot")
    Observable<BaseResponse<List<RespGetHotAct>>> getHotActivityList();

    @GET("editor/product/topics")
    Observable<BaseResponse<RespProductTopic>> getProductTopics(@Query("product_id") String productId);

    /**
     * Columns for group gid, filtered by the numeric type.
     */
    @GET("editor/group/columns")
    Observable<BaseResponse<RespGroupColumn>> getColumnList(@Query("gid") String gid, @Query("type") int type);

    @GET("editor/thirdlink")
    Observable<BaseResponse<RespThirdLink>> getThirdLink();

    /** Friends the author can remind, filtered by name. */
    @GET("editor/remind/contacts")
    Observable<BaseResponse<List<RespPerson>>> reqContactList(@Query("name") String name, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Each map entry becomes one query parameter, its value sent as its string form.
     */
    @GET("editor/topic/search")
    Observable<BaseResponse<RespSearchTopic>> searchTopic(@QueryMap Map<String, Object> params);

    @GET("editor/topic/types")
    Observable<BaseResponse<List<RespGetTopicType>>> getTopicTypes();

    @FormUrlEncoded
    @POST("editor/topic/add")
    Observable<BaseResponse<RespContentAddTopic>> addTopic(@Field("title") String title);

    /**
     * Apps matching keyword, paged by page and pageSize.
     */
    @GET("editor/appstore/list")
    Observable<BaseResponse<List<RespAppStore>>> getAppStoreList(@Query("keyword") String keyword, @Query("page") int page, @Query("pageSize") int pageSize);
}
