package com.dorlenia.active.api;

import com.dorlenia.basebean.resp.RespActiveCenterTab;
import com.dorlenia.basebean.resp.RespActiveList;
import com.dorlenia.basebean.resp.RespAllApplyList;
import com.dorlenia.basebean.resp.RespApplyUser;
import com.dorlenia.basebean.resp.RespCircleInfoForm;
import com.dorlenia.basebean.resp.RespHotRank;
import com.dorlenia.basebean.resp.RespIntegralList;
import com.dorlenia.basebean.resp.RespTopicActive;
import com.dorlenia.basebean.resp.RespWinLotteryCode;
import com.dorlenia.common.response.BaseResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Activities: the activity centre's tabs and lists, topic and trial activities, sign-ups, the hot
 * rank, prizes and the circle info form.
 */
public interface ApiService {
    @GET("activity/center/tabs")
    Observable<BaseResponse<List<RespActiveCenterTab>>> getActiveCenterTabs();

    /** Activities of a type (and type attribute), a page of limit. */
    @GET("activity/center/list")
    Observable<BaseResponse<List<RespActiveList>>> getActiveList(@Query("type") String type, @Query("page") int page,
                                                                  @Query("limit") int limit,
                                                                  @Query("type_attr") int typeAttr);

    /** The users who signed up for an activity. */
    @GET("activity/apply/users")
    Observable<BaseResponse<List<RespAllApplyList>>> getApplyUsers(@Query("act_id") int activeId);

    /** The sign-ups with what each user submitted. */
    @GET("activity/apply/detail")
    Observable<BaseResponse<RespApplyUser>> getApplyUserDetail(@Query("act_id") int activeId);

    /** A trial or private-beta activity. */
    @GET("activity/trial/info")
    Observable<BaseResponse<RespTopicActive>> getTrialActive(@Query("act_id") String activeId);

    /** A topic activity. */
    @GET("activity/topic/info")
    Observable<BaseResponse<RespTopicActive>> getTopicActive(@Query("act_id") String activeId);

    @FormUrlEncoded
    @POST("activity/topic/claimPrize")
    Observable<BaseResponse<RespIntegralList>> claimPrize(@Field("act_id") String activeId);

    @GET("activity/circle/forms")
    Observable<BaseResponse<List<RespCircleInfoForm>>> getCircleInfoForms(@Query("act_id") String activeId);

    @FormUrlEncoded
    @POST("activity/circle/submit")
    Observable<BaseResponse> submitCircleInfo(@Field("act_id") String activeId, @Field("form_data") String formData,
                                              @Field("invite_nickname") String inviteNickname,
                                              @Field("invite_user_id") String inviteUserId,
                                              @Field("circles_params") String circlesParams,
                                              @Field("use_redbag") int useRedbag);

    /** An activity's hot rank, a page of limit. */
    @GET("activity/rank/hot")
    Observable<BaseResponse<RespHotRank>> getHotRank(@Query("act_id") String activeId, @Query("page") int page,
                                                     @Query("limit") int limit);

    /** A lottery's draw for a product: the winners and the signed-in user's codes. */
    @GET("activity/lottery/draw")
    Observable<BaseResponse<RespWinLotteryCode>> getLotteryDraw(@Query("goods_id") String goodsId,
                                                                @Query("act_id") String activityId);
    /** The lotteries, a page of them, each with the signed-in user's part in it (act_info). */
    @GET("activity/lottery/list")
    Observable<BaseResponse<java.util.List<com.dorlenia.basebean.resp.RespLotteryInfo>>> getLotteryList(@Query("page") int page);

    /** One lottery again, with the signed-in user's part in it. */
    @GET("activity/lottery/info")
    Observable<BaseResponse<com.dorlenia.basebean.resp.RespLotteryInfo>> getLotteryInfo(@Query("goods_id") String goodsId,
                                                                                       @Query("act_id") String activityId);

    /** Signs the user up for a lottery: gives the first code. */
    @FormUrlEncoded
    @POST("activity/lottery/apply")
    Observable<BaseResponse<RespWinLotteryCode>> applyLottery(@Field("goods_id") String goodsId, @Field("act_id") String activityId);

    /** Draws one more code for a user already signed up. */
    @FormUrlEncoded
    @POST("activity/lottery/join")
    Observable<BaseResponse<RespWinLotteryCode>> joinLottery(@Field("goods_id") String goodsId, @Field("act_id") String activityId);

    /** The tasks that earn more codes in a lottery. */
    @GET("activity/lottery/tasks")
    Observable<BaseResponse<java.util.List<com.dorlenia.basebean.resp.RespActiveTaskList>>> getLotteryTasks(@Query("act_id") String activityId);
}
