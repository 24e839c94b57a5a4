/*
 * Declares the Retrofit HTTP endpoints for content comments and the separate "equip" comment
 * family: listing, second-level replies, publishing, deleting, forward logs and like toggling.
 * Retrofit builds the implementation, and each call returns an RxJava Observable wrapping a
 * BaseResponse that callers must subscribe to.
 */
package com.norberex.reuse.comments.service;

import com.dorlenia.basebean.resp.RespCommentBean;
import com.dorlenia.basebean.resp.RespCommentReply;
import com.dorlenia.basebean.resp.RespLiveCommentInfo;
import com.dorlenia.basebean.resp.RespPublishComment;
import com.dorlenia.common.response.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.FormBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CommentsApiService {

    /**
     * Map entries are sent as url-encoded form fields in the POST body, not as query parameters.
     */
    @FormUrlEncoded
    @POST("content/comment/index")
    Observable<BaseResponse<RespCommentBean>> getDetailCommentList(@FieldMap HashMap<String, Object> params);

    //制造评论
    @GET("/content/equipcommentdetail")
    Observable<BaseResponse<RespCommentBean>> getEquipComment(@QueryMap HashMap<String, Object> params);

    /**
     * Unlike the other list calls, this map takes String values only.
     */
    @FormUrlEncoded
    @POST("content/commentvotedetail")
    Observable<BaseResponse<RespCommentBean>> getVoteCommentList(@FieldMap HashMap<String, String> params);


    //制作评论子评论
    @GET("content/equipCommentSecond")
    Observable<BaseResponse<ArrayList<RespCommentReply>>> getEquipCommentChild(@QueryMap HashMap<String, Object> params);

    /**
     * Map entries are appended to the URL as query parameters and the reply list comes back
     * unpaged in an ArrayList.
     */
    @GET("content/comment/commentsecond")
    Observable<BaseResponse<ArrayList<RespCommentReply>>> getSecondCommentList(@QueryMap HashMap<String, Object> params);

    /**
     * The raw BaseResponse carries no typed payload, so callers can read only its status fields.
     */
    @FormUrlEncoded
    @POST("content/comment/delcomment")
    Observable<BaseResponse> delComments(@Field("id") int id);

    /**
     * Posts to the same path as getDetailCommentList but parses the reply as RespLiveCommentInfo,
     * so the result type is chosen by which method is called.
     */
    @FormUrlEncoded
    @POST("content/comment/index")
    Observable<BaseResponse<RespLiveCommentInfo>> getLiveCommentList(@FieldMap HashMap<String, String> params);

    /**
     * The caller builds the FormBody, which sets its own url-encoded content type.
     */
    @POST("content/comment/publishComment")
    Observable<BaseResponse<RespPublishComment>> submitComments(@Body FormBody formBody);
    /**
     * 制作评论发布
     */
    @POST("content/equipPublishComment")
    Observable<BaseResponse<RespPublishComment>> submitEquipComments(@Body FormBody formBody);

    /**
     * Forward records are parsed into the same RespCommentBean type as comment lists.
     */
    @GET("content/getforwardloglist")
    Observable<BaseResponse<RespCommentBean>> getDetailForwardList(@QueryMap HashMap<String, Object> params);

    /**
     * 评论点赞或者取消点赞
     */
    @FormUrlEncoded
    @POST("user/user/commentPraise")
    Observable<BaseResponse> commentPraise(@Field("comment_id") String commentId, @Field("type") int type);

    /**
     * 制具评论点赞或者取消点赞
     */
    @FormUrlEncoded
    @POST("user/equipcommentpraise")
    Observable<BaseResponse> commentEquipPraise(@Field("comment_id") String commentId, @Field("type") int type);
}
