/*
 * Declares the user centre's Retrofit endpoints, each returning an RxJava Observable of the
 * server's BaseResponse envelope. GET methods send their arguments as query parameters. POST
 * methods marked form-encoded send them as form fields, and the FieldMap methods send every map
 * entry as a field. Methods typed with a bare BaseResponse give callers no typed payload, and
 * paged lists take a page number and a limit.
 */
package com.dorlenia.user.api;

import com.dorlenia.basebean.resp.RespAllActShare;
import com.dorlenia.basebean.resp.RespAuthorGuide;
import com.dorlenia.basebean.resp.RespBlackUserList;
import com.dorlenia.basebean.resp.RespCheckPassword;
import com.dorlenia.basebean.resp.RespConfirmMobile;
import com.dorlenia.basebean.resp.RespFeedBack;
import com.dorlenia.basebean.resp.RespGetAppVersionInfo;
import com.dorlenia.basebean.resp.RespGetUserInfo;
import com.dorlenia.basebean.resp.RespMedalIndex;
import com.dorlenia.basebean.resp.RespMedalList;
import com.dorlenia.basebean.resp.RespMedalShare;
import com.dorlenia.basebean.resp.RespMedalType;
import com.dorlenia.basebean.resp.RespNewProductTips;
import com.dorlenia.basebean.resp.RespRegisterProduct;
import com.dorlenia.basebean.resp.RespSingleMedal;
import com.dorlenia.basebean.resp.RespUserCenterTabNav;
import com.dorlenia.basebean.resp.RespUserContent;
import com.dorlenia.basebean.resp.RespUserCreation;
import com.dorlenia.basebean.resp.RespUserFollowList;
import com.dorlenia.basebean.resp.RespUserLevel;
import com.dorlenia.basebean.resp.RespUserRecommendAct;
import com.dorlenia.basebean.resp.RespUserShareInfo;
import com.dorlenia.common.response.BaseResponse;
import com.norberex.constant.app.URLPath;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user centre's API: profile, relations, medals, products, feedback, settings and posters.
 */
public interface UserApiService {

    @GET("user/center/info")
    Observable<BaseResponse<RespGetUserInfo>> getUserInfo(@Query("uid") String uid);

    @GET("user/center/recommendActs")
    Observable<BaseResponse<List<RespUserRecommendAct>>> getRecommendActs();

    @GET("user/center/tabNav")
    Observable<BaseResponse<RespUserCenterTabNav>> getUserCenterTabNav();

    @GET("app/version")
    Observable<BaseResponse<RespGetAppVersionInfo>> getAppVersion();

    /**
     * Returns a bare BaseResponse, so the area codes come back untyped.
     */
    @GET("user/areaCodes")
    Observable<BaseResponse> getAreaCodes(@Query("phone") String phone, @Query("codeType") int codeType, @Query("areaId") int areaId);

    /**
     * Adds a type parameter to the query getAreaCodes sends.
     */
    @GET("user/areaCodes/page")
    Observable<BaseResponse> getAreaCodesPage(@Query("phone") String phone, @Query("codeType") int codeType, @Query("areaId") int areaId, @Query("type") int type);

    @FormUrlEncoded
    @POST("user/sendCode")
    Observable<BaseResponse> sendCode(@Field("code") String code, @Field("scene") int scene, @Field("type") int type, @Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("user/center/changePhone")
    Observable<BaseResponse<RespCheckPassword>> changePhone(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

    /**
     * Returns RespCheckPassword, the same payload type as changePhone.
     */
    @FormUrlEncoded
    @POST("user/center/checkPassword")
    Observable<BaseResponse<RespCheckPassword>> checkPassword(@Field("password") String password);

    @GET("user/center/creation")
    Observable<BaseResponse<RespUserCreation>> getCreation();

    @GET("user/medal/detail")
    Observable<BaseResponse<List<RespMedalList>>> getMedalDetail(@Query("type") String type, @Query("medalId") String medalId);

    @GET("user/medal/types")
    Observable<BaseResponse<List<RespMedalType>>> getMedalTypes(@Query("isAll") String isAll, @Query("isNew") int isNew);

    @GET("user/center/blackList")
    Observable<BaseResponse<List<RespBlackUserList>>> getBlackList(@Query("page") int page, @Query("limit") int limit);

    /**
     * Posts to the same path with the same two fields as block below; only the Java parameter
     * names differ.
     */
    @FormUrlEncoded
    @POST("user/center/block")
    Observable<BaseResponse> removeFromBlackList(@Field("uid") String name, @Field("type") int listType);

    @FormUrlEncoded
    @POST("user/center/updateInfo")
    Observable<BaseResponse> updateUserInfo(@Field("location") String location, @Field("state") String state, @Field("city") String city);

    /**
     * Overload of updateUserInfo: the three-string form goes to updateInfo, while this two-string
     * form sends a single field name and value pair to a separate path.
     */
    @FormUrlEncoded
    @POST("user/center/updateField")
    Observable<BaseResponse> updateUserInfo(@Field("field") String fieldName, @Field("value") String fieldValue);

    /**
     * Fans and follows share the item type and the parameters, differing only in path.
     */
    @GET("user/center/fans")
    Observable<BaseResponse<List<RespUserFollowList>>> getFans(@Query("page") int page, @Query("limit") int limit, @Query("username") String username);

    @GET("user/center/follows")
    Observable<BaseResponse<List<RespUserFollowList>>> getFollows(@Query("page") int page, @Query("limit") int limit, @Query("username") String username);

    /**
     * userId is an int here, while block and blackUser take it as a String.
     */
    @FormUrlEncoded
    @POST("user/center/follow")
    Observable<BaseResponse> followUser(@Field("userId") int userId, @Field("type") int type, @Field("operation") int operation);

    @FormUrlEncoded
    @POST("user/center/block")
    Observable<BaseResponse> block(@Field("uid") String userId, @Field("type") int type);

    /**
     * Uses a different path and field name from block, with a single userId field.
     */
    @FormUrlEncoded
    @POST("user/center/blockUser")
    Observable<BaseResponse> blackUser(@Field("userId") String userId);

    @GET("user/feedback/types")
    Observable<BaseResponse<List<RespFeedBack>>> getFeedbackTypes();

    /**
     * Every map entry becomes one form field; Retrofit rejects a null map.
     */
    @FormUrlEncoded
    @POST("user/feedback/submit")
    Observable<BaseResponse> submitFeedback(@FieldMap Map<String, Object> map);

    @GET("user/center/level")
    Observable<BaseResponse<RespUserLevel>> getUserLevel();

    /**
     * Filtered by a username, like the fans and follows lists.
     */
    @GET("user/center/likes")
    Observable<BaseResponse<List<RespUserContent>>> getLikes(@Query("page") int page, @Query("limit") int limit, @Query("username") String name);

    /**
     * The path comes from the shared URLPath constant rather than from a literal here.
     */
    @GET(URLPath.URL_MY_WORKS)
    Observable<BaseResponse<List<RespUserContent>>> getWorks(@Query("uid") String uid, @Query("page") int page, @Query("limit") int limit);

    /**
     * Unlike likes and works, takes no user argument, only paging.
     */
    @GET("user/center/history")
    Observable<BaseResponse<List<RespUserContent>>> getHistory(@Query("page") int page, @Query("limit") int limit);

    /**
     * The product list arrives as one response object rather than as a list.
     */
    @GET("user/product/list")
    Observable<BaseResponse<RespRegisterProduct>> getRegisteredProducts(@Query("page") int page, @Query("limit") int limit);

    /**
     * A POST with no parameters.
     */
    @POST("user/logout")
    Observable<BaseResponse> logout();

    @FormUrlEncoded
    @POST("user/center/confirmMobile")
    Observable<BaseResponse<RespConfirmMobile>> confirmMobile(@Field("mobile") String mobile);

    /**
     * Sends the registration code and the device number as form fields.
     */
    @FormUrlEncoded
    @POST("user/product/register")
    Observable<BaseResponse> registerProduct(@Field("code") String code, @Field("deviceNo") String deviceNo);

    @GET("user/product/tips")
    Observable<BaseResponse<RespNewProductTips>> getProductTips();

    @FormUrlEncoded
    @POST("user/product/scan")
    Observable<BaseResponse> submitScanResult(@Field("content") String content);

    @GET("user/guide")
    Observable<BaseResponse<List<RespAuthorGuide>>> getAuthorGuide(@Query("guideType") int guideType, @Query("type") int type);

    @GET("user/medal/index")
    Observable<BaseResponse<RespMedalIndex>> getMedalIndex(@Query("uid") String uid);

    /**
     * Typed as ArrayList, so callers get a concrete list they can pass where an ArrayList is
     * required.
     */
    @GET("user/medal/wearable")
    Observable<BaseResponse<ArrayList<RespMedalList>>> getWearableMedals();

    @FormUrlEncoded
    @POST("user/medal/wear")
    Observable<BaseResponse> wearMedal(@Field("reward") String reward);

    /**
     * Sits under the content path rather than the user path, and takes its parameters as a
     * free-form map.
     */
    @FormUrlEncoded
    @POST("content/content/activityshare")
    Observable<BaseResponse<RespAllActShare>> reqActShare(@FieldMap Map<String, Object> params);

    @GET("user/share/info")
    Observable<BaseResponse<RespUserShareInfo>> reqUserShareInfo(@Query("userId") String userId, @Query("pattern") String pattern);

    @GET("user/medal/share")
    Observable<BaseResponse<RespMedalShare>> reqMedalShare(@Query("medalId") String medalId);

    @GET("user/medal/single")
    Observable<BaseResponse<RespSingleMedal>> reqSingleMedal(@Query("medalId") String medalId, @Query("type") String type);

    /**
     * The payload is a plain string-to-string map rather than a response class.
     */
    @FormUrlEncoded
    @POST("content/share/url")
    Observable<BaseResponse<Map<String, String>>> reqShareUrl(@FieldMap Map<String, Object> params);
}
