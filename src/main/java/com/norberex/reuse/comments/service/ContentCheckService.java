package com.norberex.reuse.comments.service;

import com.dorlenia.common.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Checks before a comment is sent: that the user may write, and that the text may be published.
 */
public interface ContentCheckService {

    @POST("user/user/checkMute")
    Observable<BaseResponse> checkMute();

    @FormUrlEncoded
    @POST("content/comment/checkContent")
    Observable<BaseResponse> checkContent(@Field("content") String content);
}
