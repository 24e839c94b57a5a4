/*
 * Wraps one Retrofit interface for the live room: gift list, content detail, energy, gift sending,
 * live status, a user's home info and live comments. The single shared instance builds the service
 * from ApiClient on every call and composes each request with the RxSchedulers transformer.
 * Arguments pass through unchanged, and nothing is sent until a caller subscribes.
 */
package com.dorlenia.live.api;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.live.bean.GiftListDto;
import com.dorlenia.live.bean.LiveBean;
import com.dorlenia.live.bean.RefreshEnergyDto;
import com.dorlenia.live.bean.UserHomeInfoBean;
import com.dorlenia.live.bean.WorksDetailBean2;
import com.google.gson.JsonElement;
import com.norberex.constant.app.URLPath;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The live room's requests, run on io and answered on the main thread.
 */
public class LiveApi {
    /**
     * Created eagerly and holds no state; getInstance always returns this one object.
     */
    private static final LiveApi INSTANCE = new LiveApi();

    public static LiveApi getInstance() {
        return INSTANCE;
    }

    /**
     * Paths are either literals or URLPath constants. The annotation values are the names the
     * server reads.
     */
    interface Service {
        @GET("content/live/giftList")
        Observable<BaseResponse<GiftListDto>> getGiftList();

        @GET(URLPath.URL_HOME_WORK_DETAIL)
        Observable<BaseResponse<WorksDetailBean2>> getWorksDetail(@Query("id") int id);

        @GET(URLPath.URL_ALL_ENERGY)
        Observable<BaseResponse<RefreshEnergyDto>> getEnergy();

        /**
         * Form-encoded, so the five values go in the request body under the field names shown,
         * including the snake_case gift_id, touid and order_id.
         */
        @FormUrlEncoded
        @POST("content/live/sendGift")
        Observable<BaseResponse<JsonElement>> sendGift(@Field("id") String liveId, @Field("gift_id") int giftId, @Field("count") int count,
                                                       @Field("touid") int toUid, @Field("order_id") String orderId);

        /**
         * Both id and isLive travel as strings in the query, exactly as the caller formats them.
         */
        @GET(URLPath.URL_LIVE_STATUS)
        Observable<BaseResponse<LiveBean>> getLiveStatus(@Query("id") String id, @Query("is_live") String isLive);

        @GET(URLPath.URL_MY_USER_INFO)
        Observable<BaseResponse<UserHomeInfoBean>> getUserHomeInfo(@Query("uid") String uid);

        /**
         * Sends a comment as form fields; is_official is an int passed through as given.
         */
        @FormUrlEncoded
        @POST(URLPath.URL_HOME_LIVE_COMMENTS)
        Observable<BaseResponse<JsonElement>> publishLive(@Field("nickname") String nickname, @Field("id") String liveId,
                                                          @Field("content") String content, @Field("is_official") int isOfficial);
    }

    /**
     * Builds the service anew on each request rather than caching it in a field.
     */
    private Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    public Observable<BaseResponse<GiftListDto>> getGiftList() {
        return service().getGiftList().compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResponse<WorksDetailBean2>> getWorksDetail(int id) {
        return service().getWorksDetail(id).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResponse<RefreshEnergyDto>> getEnergy() {
        return service().getEnergy().compose(RxSchedulers.applySchedulers());
    }

    /** toUid: the anchor who receives the gift; orderId: the sender's uid and the second it was sent. */
    public Observable<BaseResponse<JsonElement>> sendGift(String liveId, int giftId, int count, int toUid, String orderId) {
        // The answer arrives as a raw JsonElement, so the caller decides how to read the result.
        return service().sendGift(liveId, giftId, count, toUid, orderId).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResponse<LiveBean>> getLiveStatus(String id, String isLive) {
        return service().getLiveStatus(id, isLive).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResponse<UserHomeInfoBean>> getUserHomeInfo(String uid) {
        return service().getUserHomeInfo(uid).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResponse<JsonElement>> publishLive(String nickname, String liveId, String content, int isOfficial) {
        return service().publishLive(nickname, liveId, content, isOfficial).compose(RxSchedulers.applySchedulers());
    }
}
