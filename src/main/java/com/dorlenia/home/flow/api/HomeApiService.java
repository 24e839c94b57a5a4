/*
 * Declares the home module's Retrofit endpoints, each a GET answering an RxJava Observable of
 * BaseResponse wrapping the payload type. Paths are relative, so they resolve against the base URL
 * of whichever Retrofit instance builds the interface. Query values go into the URL through @Query
 * or, for the map-taking methods, one parameter per map entry.
 */
package com.dorlenia.home.flow.api;

import com.dorlenia.basebean.resp.RespAppInfo;
import com.dorlenia.basebean.resp.RespArticle;
import com.dorlenia.basebean.resp.RespChattingSum;
import com.dorlenia.basebean.resp.RespFeedRecommend;
import com.dorlenia.basebean.resp.RespFocusFlow;
import com.dorlenia.basebean.resp.RespGroupDiscovery;
import com.dorlenia.basebean.resp.RespPendingDynamicList;
import com.dorlenia.basebean.resp.RespReviewTab;
import com.dorlenia.basebean.resp.RespSearchDefault;
import com.dorlenia.basebean.resp.RespTabContent;
import com.dorlenia.basebean.resp.RespTabsBean;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.content.resp.RespRecommendShortVideo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The home tab's feed API: column tabs, feeds, topics, search defaults.
 */
public interface HomeApiService {
    @GET("content/content/tabs")
    Observable<BaseResponse<List<RespTabsBean>>> getHomeTabs();

    @GET("user/user/appinfo")
    Observable<BaseResponse<RespAppInfo>> getAppInfo();

    @GET("content/content/searchdefault")
    Observable<BaseResponse<List<RespSearchDefault>>> getSearchDefaults();

    @GET("message/message/chattingsum")
    Observable<BaseResponse<RespChattingSum>> getChattingSum();

    /**
     * getFeedList and getMoreFeedList hit the same path; only the keys and values the caller puts
     * in params tell a first load from a further page.
     */
    @GET("content/content/feedlist")
    Observable<BaseResponse<ArrayList<RespFocusFlow>>> getFeedList(@QueryMap Map<String, Object> params);

    @GET("content/content/feedlist")
    Observable<BaseResponse<ArrayList<RespFocusFlow>>> getMoreFeedList(@QueryMap Map<String, Object> params);

    /**
     * Both paging values are sent as plain query parameters, so an offset of 20 and a limit of 10
     * give ?offset=20&limit=10.
     */
    @GET("content/content/pendinglist")
    Observable<BaseResponse<RespPendingDynamicList>> getPendingDynamicList(@Query("offset") int offset, @Query("limit") int limit);

    @GET("content/content/articlelist")
    Observable<BaseResponse<RespArticle>> getArticleList(@QueryMap Map<String, Object> params);

    @GET("content/content/feedrecommend")
    Observable<BaseResponse<ArrayList<RespFeedRecommend>>> getFeedRecommend(@QueryMap Map<String, Object> params);

    @GET("content/content/recommendvideo")
    Observable<BaseResponse<RespRecommendShortVideo>> getRecommendShortVideo(@Query("post_id") int postId);

    /**
     * groupId is sent as a string, and Retrofit leaves the parameter out when it is null.
     */
    @GET("group/group/reviewtabs")
    Observable<BaseResponse<ArrayList<RespReviewTab>>> getReviewTabs(@Query("group_id") String groupId);

    /**
     * page is passed through unchanged; FindContentPresenter starts it at 1.
     */
    @GET("content/content/tabcontents")
    Observable<BaseResponse<List<RespTabContent>>> getTabContents(@Query("cate_id") int cateId, @Query("page") int page);

    @GET("group/group/discovery")
    Observable<BaseResponse<RespGroupDiscovery>> getGroupDiscovery();
}
