/*
 * Declares a view that lists users and receives follow results; the result of a single follow also
 * carries the list position of the row it concerns.
 */
package com.dorlenia.news.contract;

import com.dorlenia.basebean.resp.RespUserFollowList;
import com.dorlenia.common.response.BaseResponse;

import java.util.List;

import com.norberex.basecore.mvp.MvpView;

public interface RecommendUserContract {
    interface ViewI extends MvpView {
        // 用户列表
        void showUserList(List<RespUserFollowList> data);

        // 关注一个用户回调
        void onFollowResult(int position, BaseResponse result);

        // 一键关注所有用户
        void onFollowAllResult(BaseResponse result);
    }
}
