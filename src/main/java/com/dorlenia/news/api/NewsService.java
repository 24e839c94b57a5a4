/*
 * Retrofit interface whose GET calls send their arguments as query parameters and whose
 * FormUrlEncoded POST calls send them as form fields. Every call returns an Observable of
 * BaseResponse: typed with data where the caller reads a body, raw where only the outcome of an
 * action matters.
 */
package com.dorlenia.news.api;

import com.dorlenia.basebean.resp.RespChattingList;
import com.dorlenia.basebean.resp.RespChattingSum;
import com.dorlenia.basebean.resp.RespEmptyRecommendUser;
import com.dorlenia.basebean.resp.RespSysNotificationList;
import com.dorlenia.basebean.resp.RespUserFollowList;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.news.bean.RespChatContent;
import com.norberex.constant.app.URLPath;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The messages tab's API: chats, notices, black list and recommended users (paths from URLPath).
 */
public interface NewsService {

    /**
     * Note the lowercase pagesize query name, shared by every paged call here.
     */
    @GET(URLPath.URL_NEWS_CHATTING_LIST)
    Observable<BaseResponse<RespChattingList>> getChattingList(@Query("page") int page, @Query("pagesize") int pageSize);

    @GET(URLPath.URL_NEWS_CHATTING_SUM)
    Observable<BaseResponse<RespChattingSum>> getChattingSum();

    /**
     * Takes no arguments, so it posts with no form body and needs no FormUrlEncoded.
     */
    @POST(URLPath.URL_MESSAGE_SET_READ)
    Observable<BaseResponse> markAllRead();

    /**
     * Removes the whole chat with one friend, named by friend_id.
     */
    @FormUrlEncoded
    @POST(URLPath.URL_NEWS_REMOVE_CHAT)
    Observable<BaseResponse> deleteChat(@Field("friend_id") String friendId);

    /** Notices of one type: 0 system, 1 follows, 2 comments and mentions, 3 likes. */
    @GET(URLPath.URL_NEWS_SYS_NOTIFICATION_LIST)
    Observable<BaseResponse<List<RespSysNotificationList>>> getNotifications(@Query("type") int type, @Query("page") int page,
                                                                             @Query("pagesize") int pageSize);

    /** One page of a chat, newest first; last_id 0 asks for the newest page. */
    @GET(URLPath.URL_NEWS_CHATTING_CONTENT)
    Observable<BaseResponse<List<RespChatContent>>> getChatContent(@Query("friend_id") String friendId, @Query("last_id") String lastId,
                                                                   @Query("pagesize") int pageSize);

    /**
     * Returns the stored message as RespChatContent, the same type that chat pages are made of.
     */
    @FormUrlEncoded
    @POST(URLPath.URL_NEWS_SEND)
    Observable<BaseResponse<RespChatContent>> sendChat(@Field("friend_id") String friendId, @Field("msg_type") int msgType,
                                                       @Field("content") String content);

    /**
     * Recalls one message by its id, not by friend.
     */
    @FormUrlEncoded
    @POST(URLPath.URL_NEWS_DRAW)
    Observable<BaseResponse> recallChat(@Field("id") String id);

    @FormUrlEncoded
    @POST(URLPath.URL_NEWS_START_CHAT)
    Observable<BaseResponse> startChatting(@Field("friend_id") String friendId);

    /**
     * Returns RespEmptyRecommendUser, the type that the blacklisting view's showRecommendUsers
     * receives.
     */
    @GET(URLPath.URL_NEWS_BLOCK_VIEW)
    Observable<BaseResponse<RespEmptyRecommendUser>> getChatUserInfo(@Query("friend_id") String friendId);

    /** type 1 puts the user on the black list, 0 takes them off. */
    @FormUrlEncoded
    @POST(URLPath.URL_NEWS_BLOCK_USER)
    Observable<BaseResponse> blackOperate(@Field("friend_id") String friendId, @Field("type") int type);

    @GET(URLPath.URL_NEWS_RECOMMEND_USER)
    Observable<BaseResponse<List<RespUserFollowList>>> getRecommendUsers();

    /**
     * Unlike the other calls, which take string ids, the followed user goes as an int followUid,
     * with source and isDel sent as plain ints.
     */
    @FormUrlEncoded
    @POST(URLPath.URL_BASE_USER_FOLLOW)
    Observable<BaseResponse> followUser(@Field("followUid") int uid, @Field("source") int source, @Field("isDel") int isDel);

    /**
     * All user ids go together in the single string field uids.
     */
    @FormUrlEncoded
    @POST(URLPath.URL_NEWS_BATCH)
    Observable<BaseResponse> batchFollow(@Field("uids") String uids);
}
