/*
 * Wraps one Retrofit interface for the search endpoints and for the follow actions used on search
 * results. The single shared instance builds the service from ApiClient on each call and composes
 * the request with the RxSchedulers transformer before returning the Observable. Nothing is sent
 * until a caller subscribes. The wrapper methods pass their arguments through unchanged, so what
 * each parameter means lives in the interface declarations.
 */
package com.dorlenia.home.search.api;

import com.dorlenia.basebean.resp.RespMulSearch;
import com.dorlenia.basebean.resp.RespSearchHistoryHot;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;
import com.norberex.constant.app.URLPath;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Search requests (all, user, circle, work, hot terms, history) and the follow actions on their
 * results; each observable already runs on io and answers on main.
 */
public class SearchApiManager {
    /**
     * Created eagerly and holds no fields, so every caller can share it without setup.
     */
    private static final SearchApiManager INSTANCE = new SearchApiManager();

    public static SearchApiManager getInstance() {
        return INSTANCE;
    }

    /**
     * Package-private, so only this manager creates it. The query and field names in the
     * annotations are the names the server reads.
     */
    interface SearchApi {
        /**
         * keyword, page and offset go out as query parameters exactly as given, with no check or
         * default applied here.
         */
        @GET("search/search/all")
        Observable<BaseResponse<RespMulSearch>> searchAll(@Query("keyword") String keyword, @Query("page") int page, @Query("offset") int offset);

        // The search tabs pass their fixed kind (1 works, 2 users, 3 circles) first, then the page and its size.
        @GET("search/search/user")
        Observable<BaseResponse<RespMulSearch.RespSearchUser>> searchUsers(@Query("keyword") String keyword, @Query("type") int type, @Query("page") int page, @Query("offset") int offset);

        /**
         * Circles and works take the same four parameters as users; only the path and the response
         * type differ.
         */
        @GET("search/search/group")
        Observable<BaseResponse<RespMulSearch.RespSearchGroupList>> searchCircles(@Query("keyword") String keyword, @Query("type") int type, @Query("page") int page, @Query("offset") int offset);

        @GET("search/search/content")
        Observable<BaseResponse<RespMulSearch.RespSearchContent>> searchWorks(@Query("keyword") String keyword, @Query("type") int type, @Query("page") int page, @Query("offset") int offset);

        /**
         * Declared with a raw BaseResponse, so the payload has no declared type and callers must
         * read or cast it themselves.
         */
        @GET("search/search/hot")
        Observable<BaseResponse> getHotSearch();

        /**
         * The only history call that takes a type, which is sent as a query parameter.
         */
        @GET("search/search/history")
        Observable<BaseResponse<RespSearchHistoryHot>> getSearchHistory(@Query("type") int type);

        /**
         * A POST with no body and no parameters, so the request names neither a type nor a term.
         */
        @POST("search/search/delhistory")
        Observable<BaseResponse> deleteHistory();

        // type is the circle's membership now: 0 joins it, 1 leaves it
        @FormUrlEncoded
        @POST(URLPath.URL_BASE_CIRCLE_JOIN)
        Observable<BaseResponse<Map<String, String>>> follow(@Field("group_id") int id, @Field("type") int type);

        // status is whether the user is followed now: 1 unfollows, 0 follows
        @FormUrlEncoded
        @POST(URLPath.URL_BASE_USER_FOLLOW)
        Observable<BaseResponse<Map<String, String>>> updateFollow(@Field("followUid") int uid, @Field("source") int type, @Field("isDel") int status);
    }

    /**
     * Asks ApiClient for the service on every request instead of keeping it in a field.
     */
    private SearchApi api() {
        return ApiClient.getInstance().create(SearchApi.class);
    }

    public Observable<BaseResponse<RespMulSearch>> searchComprehensive(String keyword, int page, int offset) {
        // Every public wrapper follows this pattern: the same arguments and the same result type,
        // with the scheduler transformer applied.
        return api().searchAll(keyword, page, offset).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResponse<RespMulSearch.RespSearchUser>> searchUsers(String keyword, int type, int page, int offset) {
        return api().searchUsers(keyword, type, page, offset).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResponse<RespMulSearch.RespSearchGroupList>> searchCircles(String keyword, int type, int page, int offset) {
        return api().searchCircles(keyword, type, page, offset).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResponse<RespMulSearch.RespSearchContent>> searchWorks(String keyword, int type, int page, int offset) {
        return api().searchWorks(keyword, type, page, offset).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResponse> getHotSearch() {
        return api().getHotSearch().compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResponse<RespSearchHistoryHot>> getSearchHistory(int type) {
        return api().getSearchHistory(type).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResponse> deleteHistory() {
        return api().deleteHistory().compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResponse<Map<String, String>>> follow(int id, int type) {
        return api().follow(id, type).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Arguments map by position: uid goes to followUid, type to source and status to isDel.
     */
    public Observable<BaseResponse<Map<String, String>>> updateFollow(int uid, int type, int status) {
        return api().updateFollow(uid, type, status).compose(RxSchedulers.applySchedulers());
    }
}
