/*
 * Retrofit declaration of one GET request that returns the circle rank rules wrapped in a
 * BaseResponse.
 */
package com.dorlenia.topic.api;

import com.dorlenia.basebean.resp.RespTopicRuleBean;
import com.dorlenia.common.response.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;

/** The rules of circle membership ranks. */
public interface TopicRuleApi {
    @GET("circle/circle/rule")
    Observable<BaseResponse<RespTopicRuleBean>> getTopicRule();
}
