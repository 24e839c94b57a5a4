package com.dorlenia.login.api;

import com.dorlenia.basebean.resp.GIFEmojiResp;
import com.dorlenia.basebean.resp.RespAppInfo;
import com.dorlenia.basebean.resp.RespGetEditorVersion;
import com.dorlenia.basebean.resp.RespPolicyResult;
import com.dorlenia.common.response.BaseResponse;
import com.google.gson.JsonElement;
import com.norberex.constant.app.URLPath;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The login module's API (paths from URLPath). */
public interface AccountApi {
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

    @FormUrlEncoded
    @POST(URLPath.URL_RELEASE_POST_POLICY)
    Observable<RespPolicyResult> reportPolicy(@Field("device_id") String deviceId, @Field("oldVersion") int oldVersion,
                                              @Field("newVersion") int newVersion, @Field("policy") String policy,
                                              @Field("title") String title);
}
