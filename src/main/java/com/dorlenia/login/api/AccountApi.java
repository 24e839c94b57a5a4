/*
 * Declares the login module's Retrofit calls. Each method's path, HTTP method and parameters come
 * from its annotations, and the returned Observable makes the request when subscribed. Most
 * answers are wrapped in BaseResponse with the listed payload type.
 */
package com.dorlenia.login.api;

import com.dorlenia.basebean.bean.RespRecommendFriend;
import com.dorlenia.basebean.resp.GIFEmojiResp;
import com.dorlenia.basebean.resp.RespAppInfo;
import com.dorlenia.basebean.resp.RespGetEditorVersion;
import com.dorlenia.basebean.resp.RespLoginVisitor;
import com.dorlenia.basebean.resp.RespPolicyResult;
import com.dorlenia.basebean.resp.RespTopicInterest;
import com.dorlenia.common.response.BaseResponse;
import com.google.gson.JsonElement;
import com.norberex.constant.app.URLPath;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The login module's API (paths from URLPath where it names them). */
public interface AccountApi {
    @FormUrlEncoded
    @POST(URLPath.URL_LOGIN_CREATE_VISITOR)
    Observable<BaseResponse<RespLoginVisitor>> visitorLogin(@Field("code") String code);

    /**
     * The password field carries the passwordMd5 argument as given; nothing in this interface
     * transforms it.
     */
    @FormUrlEncoded
    @POST(URLPath.URL_LOGIN_PHONE_EMAIL)
    Observable<BaseResponse<RespLoginVisitor>> passwordLogin(@Field("account") String account,
                                                             @Field("password") String passwordMd5);

    /**
     * The payload here is a plain string map rather than a typed bean.
     */
    @FormUrlEncoded
    @POST(URLPath.URL_LOGIN_EMAIL_FIND)
    Observable<BaseResponse<Map<String, String>>> resetPassword(@Field("phone") String phone,
                                                                @Field("password") String passwordMd5);

    /** One-tap sign-in with the token and uid kept from the last sign-in. */
    @FormUrlEncoded
    @POST(URLPath.URL_LOGIN_PHONE_LOGIN)
    Observable<BaseResponse<RespLoginVisitor>> tokenLogin(@Field("token") String token, @Field("uid") String uid);

    /** Signs in with the account service's token after a third-party account was bound to a phone. */
    @FormUrlEncoded
    @POST(URLPath.URL_MY_BIND_APPLY)
    Observable<BaseResponse<RespLoginVisitor>> bindApply(@Field("token") String token, @Field("type") int type);

    @GET(URLPath.URL_RECOMMEND_FRIEND)
    Observable<BaseResponse<List<RespRecommendFriend>>> getRecommendFriends();

    @GET(URLPath.URL_BASE_APP_INFO)
    Observable<BaseResponse<RespAppInfo>> getAppInfo();

    /** The start screen object, or an empty array when there is none. */
    @GET(URLPath.URL_LOGIN_START_SCREEN)
    Observable<BaseResponse<JsonElement>> getStartScreen(@Query("device_id") String deviceId);

    @GET(URLPath.URL_HOME_GET_EDIT_VERSION)
    Observable<BaseResponse<RespGetEditorVersion>> getEditorVersion();

    @GET(URLPath.URL_GIF_EMOJI)
    Observable<BaseResponse<List<GIFEmojiResp>>> getGifEmojis();

    /** The privacy service answers in its own envelope, RespPolicyResult. */
    @GET(URLPath.URL_RELEASE_POLICY)
    Observable<RespPolicyResult> getPolicy(@Query("device_id") String deviceId, @Query("version") int agreedVersion);

    /**
     * Sends the old and new version numbers together with the policy text and title as form
     * fields.
     */
    @FormUrlEncoded
    @POST(URLPath.URL_RELEASE_POST_POLICY)
    Observable<RespPolicyResult> reportPolicy(@Field("device_id") String deviceId, @Field("oldVersion") int oldVersion,
                                              @Field("newVersion") int newVersion, @Field("policy") String policy,
                                              @Field("title") String title);

    /**
     * A literal path resolved against the Retrofit base URL, unlike the URLPath constants used
     * above.
     */
    @GET("user/interest/topics")
    Observable<BaseResponse<List<RespTopicInterest>>> observable();
}
