/*
 * Presenter for the chat partner screen: one request loads the partner's card, another sets their
 * block state, and each result reaches the view only through a success callback.
 */
package com.dorlenia.news.presenter;

import com.dorlenia.basebean.resp.RespEmptyRecommendUser;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.news.api.NewsService;
import com.dorlenia.news.contract.AddBlackContract;
import com.norberex.basecore.base.BasePresenter;

/**
 * The chat partner's card and putting them on or taking them off the black list.
 */
public class AddBlackPresenter extends BasePresenter<AddBlackContract.ViewI> {

    public void loadUserInfo(String uid) {
        ApiClient.getInstance().create(NewsService.class)
                .getChatUserInfo(uid)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespEmptyRecommendUser>>() {
                    @Override
                    public void onSuccess(BaseResponse<RespEmptyRecommendUser> response) {
                        // A successful reply with no data leaves the view unchanged.
                        if (response.getData() != null) {
                            getView().showRecommendUsers(response.getData());
                        }
                    }
                });
    }

    /** state 1 blocks the user, 0 unblocks. */
    public void updateBlockState(String uid, int state) {
        // The state goes to the service as given, and the whole response is passed to the view,
        // which reads the outcome from it.
        ApiClient.getInstance().create(NewsService.class)
                .blackOperate(uid, state)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        getView().showAddBlackResult(response);
                    }
                });
    }
}
