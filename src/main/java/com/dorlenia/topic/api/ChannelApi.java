package com.dorlenia.topic.api;

import com.dorlenia.basebean.resp.RespDiscoveryTab;
import com.dorlenia.common.response.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The discovery page's channels: the user's own and the recommended ones. */
public interface ChannelApi {
    /** Saves the user's channels, ids joined by ",". */
    @FormUrlEncoded
    @POST("circle/discovery/saveTabs")
    Observable<BaseResponse> saveChannels(@Field("channel_ids") String channelIds);

    @GET("circle/discovery/tabs")
    Observable<BaseResponse<RespDiscoveryTab>> getDiscoveryTabs();
}
