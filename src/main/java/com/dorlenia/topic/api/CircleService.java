package com.dorlenia.topic.api;

import com.dorlenia.basebean.resp.RespDiscovery;
import com.dorlenia.basebean.resp.RespDiscoveryTab;
import com.dorlenia.basebean.resp.RespTopicList;
import com.dorlenia.basebean.resp.RespTopicUserData;
import com.dorlenia.common.response.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Circles: the lists by category, joining, members, and the discovery page.
 */
public interface CircleService {
    /** Joins (state 0) or leaves (state 1) a circle. */
    @FormUrlEncoded
    @POST("circle/circle/join")
    Observable<BaseResponse> updateStick(@Field("circle_id") int circleId, @Field("state") int state);

    /** Circles of a category (-1: the user's own; attr 1 joined, 2 managed), after the circle lastId. */
    @GET("circle/circle/list")
    Observable<BaseResponse<RespTopicList>> getTopicList(@Query("limit") int limit, @Query("page") int page,
                                                          @Query("category_id") int categoryId,
                                                          @Query("attr") int attr, @Query("last_id") int lastId);

    /** Follows (state 0) a user, from the follow source given. */
    @FormUrlEncoded
    @POST("user/follow/update")
    Observable<BaseResponse<Map<String, String>>> updateMemberStatus(@Field("follow_uid") int uid,
                                                                     @Field("source") int source,
                                                                     @Field("state") int state);

    /** A circle's members, best first. */
    @GET("circle/circle/members")
    Observable<BaseResponse<RespTopicUserData>> getUserData(@Query("circle_id") int circleId,
                                                            @Query("page") int page, @Query("limit") int limit);

    @GET("circle/discovery/index")
    Observable<BaseResponse<RespDiscovery>> getDiscovery();

    @GET("circle/discovery/tabs")
    Observable<BaseResponse<RespDiscoveryTab>> getDiscoveryTab();
}
