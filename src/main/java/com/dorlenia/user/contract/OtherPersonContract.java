/*
 * Declares view callbacks for another user's profile: the raw block response, an enabled flag with
 * a uid, the profile info or a load error, and an int block state.
 */
package com.dorlenia.user.contract;

import com.dorlenia.basebean.resp.RespGetUserInfo;
import com.dorlenia.common.response.BaseResponse;
import com.norberex.basecore.mvp.MvpView;

public interface OtherPersonContract {
    interface IView extends MvpView {
        void onBlackResult(BaseResponse response);
        void showOperationResult(boolean enable, String uid);
        void showPersonInfo(RespGetUserInfo info);
        void showPersonLoadError();
        void updateBlockState(int result);
    }
}
