/*
 * Fetches a user's share information from UserApiService.reqUserShareInfo and passes it to the
 * invite poster view. loadShareInfo forwards the user id and pattern to the request unchanged. It
 * composes the call with RxSchedulers.applySchedulers and binds it with bindLifecycle before
 * subscribing.
 */
package com.dorlenia.user.presenter.shareposter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespUserShareInfo;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.shareposter.InvitePosterContacts;

import com.dorlenia.user.api.UserApiService;
import com.dorlenia.user.presenter.IInvitePosterPresenter;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import org.jetbrains.annotations.NotNull;

public class InvitePosterPresenter extends BasePresenter<InvitePosterContacts.IView> implements IInvitePosterPresenter {

    public void loadShareInfo(String userId, String pattern) {
        ApiClient.getInstance().create(UserApiService.class)
                .reqUserShareInfo(userId, pattern)
                .compose(RxSchedulers.applySchedulers())
                .as(this.bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespUserShareInfo>>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespUserShareInfo> respUserShareInfoBaseResponse) {
                        // The view may already be detached, or the response may carry no data. In
                        // either case showInviteInfo is skipped and the result is dropped.
                        if(null != getView() && null != respUserShareInfoBaseResponse && null != respUserShareInfoBaseResponse.getData()){
                            getView().showInviteInfo(respUserShareInfoBaseResponse.getData());
                        }
                    }
                });
    }
}
