/*
 * Declares the Retrofit endpoints behind the share module. They cover sharing content, topics and
 * activities, blocking and following users, deleting, shielding and pinning content, reading
 * content status, building share URLs, listing chat contacts and sending private messages. Every
 * call returns an RxJava Observable wrapping BaseResponse, so callers pick their own threads and
 * observers. The @FormUrlEncoded POST methods send their arguments as form fields, and the @GET
 * methods send theirs as query parameters.
 */
package com.norberex.reuse.share.service;

import com.google.gson.JsonObject;
import com.norberex.reuse.share.bean.RespPerson;
import com.dorlenia.basebean.resp.RespContentStatus;
import com.dorlenia.basebean.resp.RespShareInfo;
import com.dorlenia.common.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ShareApiService {
    @FormUrlEncoded
    @POST("content/content/share")
    Observable<BaseResponse<RespShareInfo>> getShare(@Field("content_id") int contentId, @Field("type") int type);

    @FormUrlEncoded
    @POST("user/center/blockUser")
    Observable<BaseResponse> reqBlockUser(@Field("another") String another, @Field("type") int type);


    @FormUrlEncoded
    @POST("content/content/del")
    Observable<BaseResponse> deleteWork(@Field("id") String id, @Field("type") int type);

    @FormUrlEncoded
    @POST("content/shield")
    Observable<BaseResponse> getShield(@Field("id") int id);

    /**
     * Each map entry becomes one form field, so the caller decides the full parameter set.
     */
    @FormUrlEncoded
    @POST("topic/operatecontent")
    Observable<BaseResponse> operateContent(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("content/topicshare")
    Observable<BaseResponse<JsonObject>> topicShare(@Field("gid") int gid, @Field("type") int type);

    @FormUrlEncoded
    @POST("editor/delcontent")
    Observable<BaseResponse> getDeleteDynamic(@Field("contentId") int contentId);

    @FormUrlEncoded
    @POST("topic/contentstatus")
    Observable<BaseResponse<RespContentStatus>> getContentStatus(@Field("cid") int cid);

    /**
     * Sends status, cid and type together as three form fields of a single pin request.
     */
    @FormUrlEncoded
    @POST("content/content/userTop")
    Observable<BaseResponse> getTop(@Field("status") int status, @Field("cid") int cid, @Field("type") int type);

    /**
     * 获取联系人
     */
    @GET("message/message/getChatFirend")
    Observable<BaseResponse<List<RespPerson>>> reqContactList(@Query("keyword") String keyword, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 发送消息
     */
    @FormUrlEncoded
    @POST("message/message/sendchat")
    Observable<BaseResponse> sendMessage(@Field("friend_id") String friendId, @Field("msg_type") int msgType, @Field("content") String content);

    /**
     * 私信分享内容接口
     */
    @FormUrlEncoded
    @POST("message/chattingshare")
    Observable<BaseResponse> chattingShare(@Field("another") String another, @Field("contentId") int contentId, @Field("notes") String notes);

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to any path in the base URL.
     */
    @FormUrlEncoded
    @POST("/content/content/activityshare")
    Observable<BaseResponse<RespShareInfo>> activityShare(@Field("aid") int aid, @Field("type") int type, @Field("pattern") int pattern);

    @FormUrlEncoded
    @POST("user/user/setFollowTag")
    Observable<BaseResponse> reqAttention(@Field("followUid") String followUid, @Field("source") int source, @Field("isDel") int isDel);

    /**
     * Params are form fields; the response data is read as a string-to-string map.
     */
    @FormUrlEncoded
    @POST("contentcp/shopurl")
    Observable<BaseResponse<Map<String, String>>> reqUserStoreShareUrl(@FieldMap Map<String, Object> params);

    /**
     * Each map entry is sent as a query parameter on the GET request.
     */
    @GET("content/content/shareUrl")
    Observable<BaseResponse<Map<String, String>>> reqShareUrl(@QueryMap Map<String, Object> params);
    @FormUrlEncoded
    @POST("group/groupfollow")
    Observable<BaseResponse>groupFollow(@Field("group_id") int groupId,@Field("type") int type);
}
