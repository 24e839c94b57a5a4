/*
 * Retrofit interface whose check posts to URL_BASE_USER_CHECK with no body fields and emits the
 * BaseResponse.
 */
package com.dorlenia.common.api;

import com.dorlenia.common.response.BaseResponse;
import com.norberex.constant.app.URLPath;

import io.reactivex.Observable;
import retrofit2.http.POST;

/**
 * Checks the signed-in user's status.
 */
public interface CheckApi {
    @POST(URLPath.URL_BASE_USER_CHECK)
    Observable<BaseResponse> check();
}
