package com.dorlenia.news.contract;

import com.dorlenia.basebean.resp.RespEmptyRecommendUser;
import com.dorlenia.common.response.BaseResponse;

import com.norberex.basecore.mvp.MvpView;

/**
 * View callbacks for blacklisting: recommended users and the add result.
 */
public interface AddBlackContract$ViewI extends MvpView {
    void showRecommendUsers(RespEmptyRecommendUser result);

    void showAddBlackResult(BaseResponse result);
}
