package com.dorlenia.login.api;

import com.dorlenia.basebean.resp.RespAppInfo;
import com.dorlenia.basebean.resp.RespLoginVisitor;
import com.dorlenia.basebean.resp.RespTopicInterest;
import com.dorlenia.common.response.BaseResponse;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app API's sign-in calls: the sign-in service's authorization code (or a phone the service
 * vouches for) is exchanged for the app's session.
 */
public interface AccountApi {

    @FormUrlEncoded
    @POST("user/login/visitor")
    Observable<BaseResponse<RespLoginVisitor>> visitorLogin(@Field("code") String code);

    @FormUrlEncoded
    @POST("user/login/password")
    Observable<BaseResponse<RespLoginVisitor>> passwordLogin(@Field("account") String account,
                                                             @Field("password") String passwordMd5);

    @FormUrlEncoded
    @POST("user/login/resetPassword")
    Observable<BaseResponse<Map<String, String>>> resetPassword(@Field("phone") String phone,
                                                                @Field("password") String passwordMd5);

    @GET("app/info")
    Observable<BaseResponse<RespAppInfo>> getAppInfo();

    @GET("app/startScreen")
    Observable<BaseResponse<JsonElement>> getStartScreen(@Query("device_id") String deviceId);

    @GET("user/interest/topics")
    Observable<BaseResponse<List<RespTopicInterest>>> observable();
}
