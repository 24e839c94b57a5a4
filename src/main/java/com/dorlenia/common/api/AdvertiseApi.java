/*
 * Retrofit interface: advertise posts the form fields applications, package_name and type to
 * URL_ADV_CLICK and emits the BaseResponse through an RxJava Observable.
 */
package com.dorlenia.common.api;

import com.dorlenia.common.response.BaseResponse;
import com.norberex.constant.app.URLPath;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Reports an advertisement source click.
 */
public interface AdvertiseApi {
    @FormUrlEncoded
    @POST(URLPath.URL_ADV_CLICK)
    Observable<BaseResponse> advertise(@Field("applications") String applications, @Field("package_name") String packageName, @Field("type") int type);
}
