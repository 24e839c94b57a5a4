/*
 * View contract with two callbacks: one shows the recommended users, and the other hands over the
 * raw BaseResponse of the add-black request.
 */
package com.dorlenia.news.contract;

import com.dorlenia.basebean.resp.RespEmptyRecommendUser;
import com.dorlenia.common.response.BaseResponse;

import com.norberex.basecore.mvp.MvpView;

public interface AddBlackContract {
    interface ViewI extends MvpView {
        void showRecommendUsers(RespEmptyRecommendUser result);

        void showAddBlackResult(BaseResponse result);
    }
}
