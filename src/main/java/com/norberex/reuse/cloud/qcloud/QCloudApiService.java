/*
 * Retrofit declarations of form-encoded POST calls that fetch cloud upload credentials, each
 * returning an RxJava Observable of a BaseResponse. getSdkKeySecret and getVideoSignSecret share
 * one path and differ in the flag field and the response type they parse.
 */
package com.norberex.reuse.cloud.qcloud;

import com.dorlenia.basebean.resp.RespGetSdkKey;
import com.dorlenia.basebean.resp.RespVideoSign;
import com.dorlenia.common.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QCloudApiService {

    /**
     * Sends only the type field, and targets the getSdkKey path rather than getSdkKeySecret.
     */
    @FormUrlEncoded
    @POST("content/cloud/getSdkKey")
    Observable<BaseResponse<RespVideoSign>> getVideoSign(
        @Field("type") String type
    );


    /**
     * 获取带密钥的上传token
     */
    @FormUrlEncoded
    @POST("content/cloud/getSdkKeySecret")
    Observable<BaseResponse<RespGetSdkKey>> getSdkKeySecret(
        @Field("type") String type,
        @Field("fileName") String fileName,
        @Field("title") String title,
        @Field("flag") int flag
    );


    /**
     * 获取带密钥的视频上传token
     */
    @FormUrlEncoded
    @POST("content/cloud/getSdkKeySecret")
    Observable<BaseResponse<RespVideoSign>> getVideoSignSecret(
        @Field("type") String type,
        @Field("fileName") String fileName,
        @Field("title") String title
    );


}
