/*
 * Retrofit declarations for topic endpoints; each method returns an RxJava Observable that emits a
 * BaseResponse. GET calls send query parameters and POST calls send form-encoded fields. Topics
 * are identified by a String id here, unlike the int circle ids used in CircleService.
 */
package com.dorlenia.topic.api;

import com.dorlenia.basebean.resp.RespCategoryList;
import com.dorlenia.basebean.resp.RespTopicBase;
import com.dorlenia.basebean.resp.RespTopicList;
import com.dorlenia.basebean.resp.RespTopicProclamation;
import com.dorlenia.basebean.resp.RespTopicUser;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.topic.bean.RespShopTopicInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Topics (circles' detail pages): search, categories, details, notices, joining, managers.
 */
public interface TopicService {
    /**
     * Searches topics by title text, paged by page number and page size, both sent as given.
     */
    @GET("circle/topic/search")
    Observable<BaseResponse<RespTopicList>> searchTopicList(@Query("title") String title, @Query("page") int page,
                                                             @Query("limit") int limit);

    /**
     * Fetches every circle category in one list, with no paging.
     */
    @GET("circle/category/list")
    Observable<BaseResponse<List<RespCategoryList>>> getCategoryList();

    /**
     * Returns the full detail page of one topic, as RespShopTopicInfo.
     */
    @GET("circle/topic/info")
    Observable<BaseResponse<RespShopTopicInfo>> getTopicInfo(@Query("topic_id") String topicId);

    /**
     * Fetches the topic's notices as a plain list, unpaged.
     */
    @GET("circle/topic/proclamations")
    Observable<BaseResponse<List<RespTopicProclamation>>> getProclamations(@Query("topic_id") String topicId);

    /** Joins (state 0) or leaves (state 1) the topic's circle. */
    @FormUrlEncoded
    @POST("circle/topic/join")
    Observable<BaseResponse> joinTopic(@Field("state") int state, @Field("topic_id") String topicId);

    /** Follows (state 0) a user, from the follow source given. */
    @FormUrlEncoded
    @POST("user/follow/update")
    Observable<BaseResponse<Map<String, String>>> updateManagerStatus(@Field("follow_uid") int uid,
                                                                      @Field("source") int source,
                                                                      @Field("state") int state);

    /**
     * Fetches the topic's base record (RespTopicBase) by the same string id as the other topic
     * calls.
     */
    @GET("circle/topic/base")
    Observable<BaseResponse<RespTopicBase>> getTopicBase(@Query("topic_id") String topicId);

    /** The topic's managers, a page of limit. */
    @GET("circle/topic/managers")
    Observable<BaseResponse<RespTopicUser>> getTopicUser(@Query("topic_id") String topicId, @Query("page") int page,
                                                         @Query("limit") int limit);

    /** Deletes a topic the user created (the topic picker's remove). */
    @FormUrlEncoded
    @POST("circle/topic/delete")
    Observable<BaseResponse> deleteTopic(@Field("topic_id") String topicId);
}
